/*
 * The energyomat block: placing it creates a TileEntityEnergyomat. The network sets the tile
 * entity's redstone flag and then ticks this block, which stands as blockEnergyomatR while the flag
 * is set and as blockEnergyomat while it is not, keeping the tile entity.
 */
package net.minecraft.server;

import java.util.Random;

public class BlockEnergyomat extends BlockMachine
{
    public BlockEnergyomat(int id, int textureId)
    {
        super(id, textureId, TileEntityEnergyomat.class);
    }

    public void a(World world, int x, int y, int z, Random random)
    {
        swap(((TileEntityEnergyomat)world.getTileEntity(x, y, z)).redstone, world, x, y, z, mod_IndustrialCraft.blockEnergyomatR, mod_IndustrialCraft.blockEnergyomat);
    }
}
