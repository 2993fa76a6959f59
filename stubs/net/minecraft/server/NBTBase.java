// Plain stand-in for the game server's class: a value that can sit in a compound or list tag.
package net.minecraft.server;

public abstract class NBTBase {
}
