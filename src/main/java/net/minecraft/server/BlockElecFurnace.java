/*
 * The electric furnace block: placing it creates a TileEntityElecFurnace, and
 * updateFurnaceBlockState shows whether it is running.
 */
package net.minecraft.server;

public class BlockElecFurnace extends BlockMachine
{
    public BlockElecFurnace(int id, int textureId)
    {
        super(id, textureId, TileEntityElecFurnace.class);
    }

    public static void updateFurnaceBlockState(boolean on, World world, int x, int y, int z)
    {
        swap(on, world, x, y, z, mod_IndustrialCraft.blockElecFurnaceOn, mod_IndustrialCraft.blockElecFurnaceOff);
    }
}
