/*
 * A machine block that keeps a TileEntityForceField and answers two held tools. A wrench removes
 * the block and drops it through dropMachine, which has a small chance of giving the generic
 * advanced machine instead. The field transmitter tool takes the tile entity's frequency.
 * loadSprites fills the static texture fields, and it must run before the constructor, which
 * copies xblockIndexInTexture into textureId.
 */
package net.minecraft.server;

import java.util.Random;

public class BlockForceField extends BlockContainer{

	/**
	 * Always 0 after loadSprites; used for every side except side 0.
	 */
	public static int topSprite;
	public static int xblockIndexInTexture;

	protected BlockForceField(int id) {
		super(id, Material.STONE);
		textureId = xblockIndexInTexture;
	}

	public static void loadSprites()
	{
		xblockIndexInTexture = mod_IndustrialCraft.spriteMFE;
		topSprite = 0;
	}

	/**
	 * Returns the block texture based on the side being looked at. Args: side
	 */
	public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int l){
		// Only side 0 shows the machine sprite; sides 1 to 5 get topSprite.
		if(l == 0){
			return xblockIndexInTexture;
		}	else {
			return topSprite;
		}
	}
	
	public int a(int i)
	{
		if(i == 0)
		{
			return xblockIndexInTexture;
		}
		else
		{
			return topSprite;
		}
	}

	public int a(int i, Random random)
	{
		return mod_IndustrialCraft.blockAdvMachine.id;
	}

	/**
	 * The cast assumes the tile entity here is a TileEntityForceField; a wrench hit costs the tool
	 * 10 damage before the block is dropped and cleared.
	 */
	public boolean interact(World world, int i, int j, int k, EntityHuman human)
	{
		if(human.G() != null && human.G().id == mod_IndustrialCraft.itemWrench.id)
		{
			human.G().damage(10, human);
			// The block id is passed in the meta slot, and 0.95 is the chance that the force field
			// itself comes back.
			dropMachine(world,i,j,k,id,0.95F);
			world.setTypeId(i,j,k, 0);
			return true;
		}
		if(human.G() != null && human.G().id == mod_IndustrialCraft.itemFieldTransmit.id)
		{
			human.G().b(((TileEntityForceField)world.getTileEntity(i,j,k)).frequency);
        	mod_IndustrialCraft.sendMessage("FreqTrans calibrated", human);
			return true;
		}
		return false;
	}

	/**
	 * Does nothing on a static world, so only one side spawns the item.
	 */
	public void dropMachine(World world, int x, int y, int z, int meta, float f){
		if(world.isStatic){
			return;
		}
		int droppedID = mod_IndustrialCraft.blockForceField.id; //Normal
		// With f = 0.95, a roll above 0.95 (about 5% of rolls) swaps the drop to the broken
		// machine.
		if(world.random.nextFloat() > f){
			droppedID = mod_IndustrialCraft.blockAdvMachine.id; //Broken
		}
		if(droppedID > 0){
			float f1 = 0.7F;
			// Each offset falls in [0.15, 0.85): a roll of 0 gives 0.15 and a roll near 1 gives
			// nearly 0.85, so the item spawns inside the block cell.
			double d = world.random.nextFloat() * f1 + (1.0F - f1) * 0.5D;
			double d1 = world.random.nextFloat() * f1 + (1.0F - f1) * 0.5D;
			double d2 = world.random.nextFloat() * f1 + (1.0F - f1) * 0.5D;
			EntityItem entityitem = new EntityItem(world, x + d, y + d1, z + d2, new ItemStack(droppedID, 1, a_(meta)));
			entityitem.pickupDelay = 10;
			world.addEntity(entityitem);
		}
	}

    protected TileEntity a_()
    {
        return new TileEntityForceField();
    }
}
