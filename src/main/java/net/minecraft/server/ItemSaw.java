/*
 * An axe-based saw that keeps its charge in the held stack's data value. Both entity-taking a
 * methods compute a new value from a base of 1 or 2, the current value and drainBatPack's return.
 * They then write either a charged saw with that value or an uncharged saw into the player's
 * selected slot. a(ItemStack, Block) gives a high speed for four wooden blocks and a moderate
 * speed for everything else.
 */
package net.minecraft.server;

public class ItemSaw extends ItemAxe
{
    public float newefficiencyOnProperMaterial;
    public int newdamageVsEntity;

    /**
     * Speed 22 applies to listed blocks; a(Entity) returns 10.
     */
    protected ItemSaw(int id, EnumToolMaterial material)
    {
        super(id, material);
        newefficiencyOnProperMaterial = 22F;
        newdamageVsEntity = 10;
        d(100);
    }

    /**
     * Non-players get false and no change. E.g. data 99 at energyDifficulty 4 gives 2 + 99 = 101
     * before drainBatPack's return is subtracted. If the result is not below e(), the slot
     * receives an uncharged saw at 0.
     */
    public boolean a(ItemStack itemStack, int blockId, int x, int y, int z, EntityLiving entity)
    {
        if(!(entity instanceof EntityHuman))
        {
            return false;
        }

        EntityHuman player = (EntityHuman)entity;
        int damage = 1;

        if(mod_IndustrialCraft.energyDifficulty == 4)
        {
            damage = 2;
        }

        damage += itemStack.getData();
        damage -= mod_IndustrialCraft.drainBatPack(damage);

        // Swap the held saw for an uncharged one once its charge is used up
        if(damage < e())
        {
            player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(mod_IndustrialCraft.axeSaw.id, 1, damage);
        } else
        {
            player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(mod_IndustrialCraft.axeSawUncharged.id, 1, 0);
        }

        return true;
    }

    /**
     * Repeats the other handler's computation, so a hit costs the same as the other use. Unlike
     * ItemDrill's version, this one adds the base cost, can swap in the uncharged saw and returns
     * true.
     */
    public boolean a(ItemStack itemStack, EntityLiving target, EntityLiving attacker)
    {
        if(!(attacker instanceof EntityHuman))
        {
            return false;
        }

        EntityHuman player = (EntityHuman)attacker;
        int damage = 1;

        if(mod_IndustrialCraft.energyDifficulty == 4)
        {
            damage = 2;
        }

        damage += itemStack.getData();
        damage -= mod_IndustrialCraft.drainBatPack(damage);

        if(damage < e())
        {
            player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(mod_IndustrialCraft.axeSaw.id, 1, damage);
        } else
        {
            player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(mod_IndustrialCraft.axeSawUncharged.id, 1, 0);
        }

        return true;
    }

    /**
     * Searches newblocksEffectiveAgainst by reference; unlisted blocks still get 2.0, double
     * ItemDrill's fallback.
     */
    public float a(ItemStack itemStack, Block block)
    {
        for(int i = 0; i < newblocksEffectiveAgainst.length; i++)
        {
            if(newblocksEffectiveAgainst[i] == block)
            {
                return newefficiencyOnProperMaterial;
            }
        }

        return 2.0F;
    }

    public int a(Entity entity)
    {
        return newdamageVsEntity;
    }

    /**
     * Private, so within this class only a(ItemStack, Block) reads it.
     */
    private static Block newblocksEffectiveAgainst[] = {
        Block.WOOD, Block.BOOKSHELF, Block.LOG, Block.CHEST
    };

}
