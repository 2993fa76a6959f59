/*
 * A power-source block with a TileEntityRelay, built of wood material. The facing chosen at
 * placement is stored in the block data, and that facing decides which single side shows
 * downSprite. A counter item used on the block reports the tile entity's charge. loadSprites must
 * run before construction, because the constructor copies xblockIndexInTexture.
 */
package net.minecraft.server;

public class BlockRelay extends BlockContainer
{
	
	public static int downSprite;
	public static int xblockIndexInTexture;

	protected BlockRelay(int id) {
		super(id, Material.WOOD);
		textureId = xblockIndexInTexture;
	}
	
    public boolean isPowerSource()
    {
        return true;
    }

	public static void loadSprites()
	{
		xblockIndexInTexture = 0;
		downSprite = mod_IndustrialCraft.spriteMFE;
	}

	/**
	 * Returns the block texture based on the side being looked at.  Args: side
	 */
	public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int l)
	{	
		// Delegates to a(side, data), so world rendering and item rendering share one facing
		// table.
		return a(l, iblockaccess.getData(i, j, k));
	}
	
	public int a(int i, int j)
	{
		// maps the facing stored in the metadata to the side showing the output sprite
		int k = 1;

		// Data outside 0 to 5 keeps k = 1, so only side 1 shows downSprite. For example, data 1
		// maps to side 5, and only side 5 gets downSprite.
		switch (j)
		{
		case 0:
			k = 2;
			break;

		case 1:
			k = 5;
			break;

		case 2:
			k = 3;
			break;

		case 3:
			k = 4;
			break;

		case 4:
			k = 0;
			break;

		case 5:
			k = 1;
			break;
		}

		if (i == k)
		{
			return downSprite;
		}
		return xblockIndexInTexture;
	}

	public void postPlace(World world, int i, int j, int k, EntityLiving entityliving)
    {
        // Yaw is cut into quarter turns: yaw 90 gives 90*4/360 + 0.5 = 1.5, which floors to 1, so
        // the data is 1.
        int l = MathHelper.floor(entityliving.yaw * 4F / 360F + 0.5D) & 3;

        l %= 4;

        // A steep look overrides yaw: pitch 50 or more stores 5, and pitch -50 or less stores 4;
        // both map to vertical sides in a(i, j).
        if (entityliving.pitch >= 50F)
        {
        	l = 5;
        }
        if (entityliving.pitch <= -50F)
        {
        	l = 4;
        }

        world.setData(i, j, k, l);
    }

    protected TileEntity a_() {
        return new TileEntityRelay();
    }

    public boolean interact(World world, int i, int j, int k, EntityHuman entityhuman)
    {
		// The cast assumes a TileEntityRelay; the charge is shown as a raw number with an EU
		// suffix.
		if(entityhuman.G() != null && entityhuman.G().id == mod_IndustrialCraft.itemCounter.id)
		{
			String msg = "Measured current: " + ((TileEntityRelay)world.getTileEntity(i,j,k)).charge + " EU";
		    mod_IndustrialCraft.sendMessage(msg, entityhuman);
			return true;
		}
    	return false;
    }

}
