/*
 * The extractor block: placing it creates a TileEntityExtractor, and updateFurnaceBlockState shows
 * whether it is running.
 */
package net.minecraft.server;

public class BlockExtractor extends BlockMachine
{
    public BlockExtractor(int id, int textureId)
    {
        super(id, textureId, TileEntityExtractor.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockExtractorOn, mod_IndustrialCraft.blockExtractorOff);
    }
}
