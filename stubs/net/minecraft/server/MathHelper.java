// Plain stand-in for the game server's class: number helpers.
package net.minecraft.server;

public class MathHelper {
    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
