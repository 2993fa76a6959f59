/*
 * A plain container block for one of the mod's tile entities: placing it creates a new instance
 * of that tile entity at its position. The machines with an On and an Off block swap between the
 * two through swap, which keeps the running tile entity, as a furnace does.
 */
package net.minecraft.server;

public class BlockMachine extends BlockContainer
{
    private final Class<? extends TileEntity> tileEntityClass;

    public BlockMachine(int id, int textureId, Class<? extends TileEntity> tileEntityClass)
    {
        super(id, textureId, Material.STONE);
        this.tileEntityClass = tileEntityClass;
    }

    protected TileEntity a_()
    {
        try
        {
            return tileEntityClass.newInstance();
        }
        catch(ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the On or the Off block at the position, keeping its data and its tile entity.
     */
    protected static void swap(boolean on, World world, int x, int y, int z, Block blockOn, Block blockOff)
    {
        TileEntity tileEntity = world.getTileEntity(x, y, z);
        world.setTypeIdAndData(x, y, z, on ? blockOn.id : blockOff.id, world.getData(x, y, z));
        if(tileEntity != null)
        {
            world.setTileEntity(x, y, z, tileEntity);
        }
    }
}
