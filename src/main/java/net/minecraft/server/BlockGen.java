/*
 * The fuel generator block: placing it creates a TileEntityGen, and updateFurnaceBlockState shows
 * whether it is running.
 */
package net.minecraft.server;

public class BlockGen extends BlockMachine
{
    public BlockGen(int id, int textureId)
    {
        super(id, textureId, TileEntityGen.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockGenOn, mod_IndustrialCraft.blockGenOff);
    }
}
