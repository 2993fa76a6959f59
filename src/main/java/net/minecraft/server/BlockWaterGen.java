/*
 * The water generator block: placing it creates a TileEntityWaterGen, and updateFurnaceBlockState
 * shows whether it is running.
 */
package net.minecraft.server;

public class BlockWaterGen extends BlockMachine
{
    public BlockWaterGen(int id, int textureId)
    {
        super(id, textureId, TileEntityWaterGen.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockWaterGenOn, mod_IndustrialCraft.blockWaterGenOff);
    }
}
