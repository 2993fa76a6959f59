/*
 * An ore block that always drops exactly one uranium item.
 */
package net.minecraft.server;

import java.util.Random;

public class BlockOreUran extends BlockOre
{
    public BlockOreUran(int i, int j)
    {
        super(i, j);
    }

    public int a(int i, Random random)
    {
        return mod_IndustrialCraft.itemUran.id;
    }

    public int a(Random random)
    {
        return 1;
    }

    protected int a_(int i)
    {
        // Gives 4 only when this block's id equals the lapis ore id, and 0 otherwise.
        return id != Block.LAPIS_ORE.id ? 0 : 4;
    }

}
