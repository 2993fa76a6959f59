/*
 * The solar generator block: placing it creates a TileEntitySolarGen, and updateFurnaceBlockState
 * shows whether it is running.
 */
package net.minecraft.server;

public class BlockSolarGen extends BlockMachine
{
    public BlockSolarGen(int id, int textureId)
    {
        super(id, textureId, TileEntitySolarGen.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockSolarGenOn, mod_IndustrialCraft.blockSolarGenOff);
    }
}
