// Plain stand-in for the game server's class: a player's 36 slots, 4 armour slots and the selected slot.
package net.minecraft.server;

public class InventoryPlayer {
    public ItemStack[] items = new ItemStack[36];
    public ItemStack[] armor = new ItemStack[4];
    public int itemInHandIndex = 0;
    public EntityHuman d;

    public InventoryPlayer(EntityHuman human) {
        d = human;
    }

    public ItemStack getItemInHand() {
        return items[itemInHandIndex];
    }

    // Adds a stack onto matching stacks, then into empty slots; false when some is left over.
    public boolean pickup(ItemStack stack) {
        for (int i = 0; i < items.length && stack.count > 0; i++) {
            ItemStack slot = items[i];
            if (slot != null && slot.doMaterialsMatch(stack) && slot.count < slot.getMaxStackSize()) {
                int moved = Math.min(stack.count, slot.getMaxStackSize() - slot.count);
                slot.count += moved;
                stack.count -= moved;
            }
        }
        for (int i = 0; i < items.length && stack.count > 0; i++) {
            if (items[i] == null) {
                items[i] = stack.cloneItemStack();
                stack.count = 0;
            }
        }
        return stack.count == 0;
    }
}
