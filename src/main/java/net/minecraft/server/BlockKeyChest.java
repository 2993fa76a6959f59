/*
 * The personal chest block: placing it creates a TileEntityKeyChest, and the player who placed it
 * becomes its owner.
 */
package net.minecraft.server;

public class BlockKeyChest extends BlockMachine
{
    public BlockKeyChest(int id, int textureId)
    {
        super(id, textureId, TileEntityKeyChest.class);
    }

    public void postPlace(World world, int x, int y, int z, EntityLiving living)
    {
        ((TileEntityKeyChest)world.getTileEntity(x, y, z)).setOwner(((EntityHuman)living).name);
    }
}
