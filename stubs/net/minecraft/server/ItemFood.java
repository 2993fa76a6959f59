// Plain stand-in for the game server's class: food that heals when eaten.
package net.minecraft.server;

public class ItemFood extends Item {
    private final int heal;

    public ItemFood(int i, int heal, boolean wolfFood) {
        super(i);
        this.heal = heal;
        maxStackSize = 1;
    }

    public ItemStack a(ItemStack itemstack, World world, EntityHuman human) {
        itemstack.count--;
        human.b(heal);
        return itemstack;
    }
}
