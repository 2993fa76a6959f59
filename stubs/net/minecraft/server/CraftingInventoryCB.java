// Plain stand-in for the game server's class: the server side of an open inventory screen.
package net.minecraft.server;

public class CraftingInventoryCB {
}
