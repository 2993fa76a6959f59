/*
 * The transformer block: placing it creates a TileEntityTransformer, and updateFurnaceBlockState
 * shows whether it is running. It is one block for both states, so the swap only keeps its tile
 * entity.
 */
package net.minecraft.server;

public class BlockTransformer extends BlockMachine
{
    public BlockTransformer(int id, int textureId)
    {
        super(id, textureId, TileEntityTransformer.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockTransformer, mod_IndustrialCraft.blockTransformer);
    }
}
