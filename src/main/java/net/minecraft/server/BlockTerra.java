/*
 * The terraformer block: placing it creates a TileEntityTerra, and updateFurnaceBlockState shows
 * whether it is running.
 */
package net.minecraft.server;

public class BlockTerra extends BlockMachine
{
    public BlockTerra(int id, int textureId)
    {
        super(id, textureId, TileEntityTerra.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockTerraOn, mod_IndustrialCraft.blockTerraOff);
    }
}
