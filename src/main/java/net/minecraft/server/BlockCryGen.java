/*
 * The crystal generator block: placing it creates a TileEntityCryGen, and updateFurnaceBlockState
 * shows whether it is running.
 */
package net.minecraft.server;

public class BlockCryGen extends BlockMachine
{
    public BlockCryGen(int id, int textureId)
    {
        super(id, textureId, TileEntityCryGen.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockCryGenOn, mod_IndustrialCraft.blockCryGenOff);
    }
}
