// Plain stand-in for the game server's class: an item stack lying in the world.
package net.minecraft.server;

public class EntityItem extends Entity {
    public ItemStack itemStack;
    public int pickupDelay;

    public EntityItem(World world, double x, double y, double z, ItemStack itemStack) {
        super(world);
        setPosition(x, y, z);
        this.itemStack = itemStack;
    }
}
