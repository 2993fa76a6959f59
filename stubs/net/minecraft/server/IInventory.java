// Plain stand-in for the game server's class: an inventory of item slots.
package net.minecraft.server;

public interface IInventory {
    int getSize();

    ItemStack getItem(int i);

    ItemStack splitStack(int i, int j);

    void setItem(int i, ItemStack itemstack);

    String getName();

    int getMaxStackSize();
}
