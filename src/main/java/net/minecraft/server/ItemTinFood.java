/*
 * A single-stack food that, when used, lowers the stack count and passes healAmount and a one-item
 * tincan stack to player.b.
 */
package net.minecraft.server;

public class ItemTinFood extends ItemFood
{
    /**
     * Kept from the constructor because a reads it here.
     */
    private int healAmount;

    public ItemTinFood(int id, int heal)
    {
        super(id, heal, true);
        healAmount = heal;
        maxStackSize = 1;
    }

    public ItemStack a(ItemStack itemStack, World world, EntityHuman player)
    {
        itemStack.count--;
        player.b(healAmount);
        player.b(new ItemStack(mod_IndustrialCraft.tincan.id, 1, 0));
        return itemStack;
    }
}
