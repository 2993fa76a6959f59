/*
 * A single-stack laser that, when charged, plays a sound, spawns an EntityMiningLaser on
 * non-static worlds and returns a stack whose data counts one more use. Once that count reaches
 * e(), it returns an itemMiningLaserE stack instead.
 */
package net.minecraft.server;

public class ItemMiningLaser extends Item
{
    public boolean charged;

    public ItemMiningLaser(int id, boolean isCharged)
    {
        super(id);
        maxStackSize = 1;
        charged = isCharged;
        d(96);
    }

    public ItemStack a(ItemStack itemStack, World world, EntityHuman player)
    {
        // An uncharged laser returns the same stack, so using it does nothing.
        if(!charged)
        {
            return itemStack;
        }

        int damage = itemStack.g() + 1;
        world.makeSound(player, "random.bow", 1.0F, 1.0F / (b.nextFloat() * 0.4F + 0.8F));

        // The entity is added only when world.isStatic is false, but the sound plays in both
        // cases.
        if(!world.isStatic)
        {
            world.addEntity(new EntityMiningLaser(world, player));
        }

        // E.g. if g() gave 95 and e() gave 96, damage would be 96 and an itemMiningLaserE stack at
        // 0 would be returned.
        if(damage == e())
        {
            return new ItemStack(mod_IndustrialCraft.itemMiningLaserE, 1, 0);
        } else
        {
            return new ItemStack(mod_IndustrialCraft.itemMiningLaser, 1, damage);
        }
    }
}
