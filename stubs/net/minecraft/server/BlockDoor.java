// Plain stand-in for the game server's class: a two-block door.
package net.minecraft.server;

public class BlockDoor extends Block {
    protected BlockDoor(int id, Material material) {
        super(id, material);
    }

    public boolean a() {
        return false;
    }
}
