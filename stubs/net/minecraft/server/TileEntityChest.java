// Plain stand-in for the game server's class: a chest with 27 slots.
package net.minecraft.server;

public class TileEntityChest extends TileEntity implements IInventory {
    private final ItemStack[] items = new ItemStack[27];

    public ItemStack[] getContents() {
        return items;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int i) {
        return items[i];
    }

    public ItemStack splitStack(int i, int j) {
        if (items[i] == null) {
            return null;
        }
        if (items[i].count <= j) {
            ItemStack whole = items[i];
            items[i] = null;
            return whole;
        }
        return items[i].a(j);
    }

    public void setItem(int i, ItemStack itemstack) {
        items[i] = itemstack;
    }

    public String getName() {
        return "Chest";
    }

    public int getMaxStackSize() {
        return 64;
    }

    // Whether a player may use the chest.
    public boolean a_(EntityHuman human) {
        // Unlike the game's chest, this skips the check that the player is within eight blocks.
        return world.getTileEntity(x, y, z) == this;
    }
}
