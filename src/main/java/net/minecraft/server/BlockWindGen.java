/*
 * The wind generator block: placing it creates a TileEntityWindGen, and updateFurnaceBlockState
 * shows whether it is running.
 */
package net.minecraft.server;

public class BlockWindGen extends BlockMachine
{
    public BlockWindGen(int id, int textureId)
    {
        super(id, textureId, TileEntityWindGen.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockWindGenOn, mod_IndustrialCraft.blockWindGenOff);
    }
}
