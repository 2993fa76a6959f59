/*
 * The light blocks on the network. blockLight0 is dark; a charge passing through turns it into
 * blockLight1, 2 or 3 and schedules a tick after tickRate ticks, which turns it dark again.
 */
package net.minecraft.server;

import java.util.Random;

public class BlockLight extends Block
{
    public static int tickRate = 10;

    public BlockLight(int id, int textureId)
    {
        super(id, textureId, Material.GLASS);
    }

    public void a(World world, int x, int y, int z, Random random)
    {
        if(id != mod_IndustrialCraft.blockLight0.id)
        {
            world.setTypeIdAndData(x, y, z, mod_IndustrialCraft.blockLight0.id, 0);
        }
    }
}
