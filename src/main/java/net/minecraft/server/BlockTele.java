/*
 * A half-height teleporter machine whose tile entity holds a frequency and an energy value.
 * Placement registers the block under a newly drawn frequency in mod_IndustrialCraft, and removal
 * unregisters it. A field transmitter copies the frequency by interaction, and another use method
 * re-registers the teleporter at the frequency held on the tool. A wrench drops the machine
 * through dropMachine. Any other interaction reports charge.
 */
package net.minecraft.server;

import java.util.Random;

public class BlockTele extends BlockContainer{

	public static int xblockIndexInTexture;

	protected BlockTele(int id) {
		super(id, Material.ORE);
		textureId = xblockIndexInTexture;
		// The six values set a box with full width and depth but only 0.5 height.
		a(0F, 0F, 0F, 1.0F, 0.5F, 1.0F);
		f(255);
	}

    public boolean a()
    {
        return false;
    }

    public boolean b()
    {
        return false;
    }

	public static void loadSprites()
	{
		xblockIndexInTexture = 1;
	}

	/**
	 * Returns the block texture based on the side being looked at. Args: side
	 */
	public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int l){
		return xblockIndexInTexture;
	}
	
	public int a(int i)
	{
		return xblockIndexInTexture;
	}

	public int a(int i, Random random)
	{
		return mod_IndustrialCraft.blockAdvMachine.id;
	}

	public void c(World world, int i, int j, int k)
    {
		// Registration runs after super.c so the tile entity already exists for the cast and its
		// frequency, drawn from 1 to 9000 first, is the one it uses.
		super.c(world, i, j, k);
		((TileEntityTele)world.getTileEntity(i,j,k)).frequency = world.random.nextInt(9000) + 1;
		mod_IndustrialCraft.addTeleporter(((TileEntityTele)world.getTileEntity(i,j,k)).frequency, i, j, k);
    }

	public void remove(World world, int i, int j, int k)
    {
		// Unregistering runs before super.remove while the tile entity can still be read for its
		// frequency.
		mod_IndustrialCraft.removeTeleporter(((TileEntityTele)world.getTileEntity(i,j,k)).frequency, i, j, k);
		super.remove(world, i, j, k);
    }
	
    public void b(World world, int i, int j, int k, EntityHuman entityplayer)
    {
		if(entityplayer.G() != null && entityplayer.G().id == mod_IndustrialCraft.itemFieldTransmit.id)
		{
			TileEntityTele tele = (TileEntityTele)world.getTileEntity(i,j,k);
			// The old registration is dropped first so the block can claim the new frequency;
			// addTeleporter returns -1 when that frequency is already taken, and the block is then
			// registered again under its old one.
			mod_IndustrialCraft.removeTeleporter(tele.frequency, i, j, k);
			int freq = mod_IndustrialCraft.addTeleporter(entityplayer.G().getData(),i,j,k);
			if(freq != -1)
			{
				// On success the tile entity takes the value returned by addTeleporter, not the
				// raw item data.
				tele.frequency = freq;
                mod_IndustrialCraft.sendMessage("Frequency of Teleporter (" + tele.frequency + ") pasted.", entityplayer);
			}
			else
			{
				mod_IndustrialCraft.addTeleporter(tele.frequency, i, j, k);
                mod_IndustrialCraft.sendMessage("Frequency already occupied!", entityplayer);
			}
		}
    }

	/**
	 * Every path here returns true, so the interaction is always consumed.
	 */
	public boolean interact(World world, int i, int j, int k, EntityHuman human)
	{
		if(human.G() != null && human.G().id == mod_IndustrialCraft.itemWrench.id)
		{
			human.G().damage(10, human);
			dropMachine(world,i,j,k,id,0.95F);
			world.setTypeId(i,j,k, 0);
			return true;
		}
		if(human.G() != null && human.G().id == mod_IndustrialCraft.itemFieldTransmit.id)
		{
			TileEntityTele tele = (TileEntityTele)world.getTileEntity(i,j,k);
			int freq = tele.frequency;
			human.G().b(freq);
			mod_IndustrialCraft.sendMessage("Frequency of Teleporter (" + freq + ") copied.", human);
			return true;
		}
		else
		{
			// Charge is a percentage of 3,000,000: energy 1,500,000 gives 100 * 0.5 = 50, and the
			// int cast truncates 33.9 to 33.
			int charge = (int)(100F * (((TileEntityTele)world.getTileEntity(i,j,k)).energy / 3000000F));
			mod_IndustrialCraft.sendMessage("Teleporter Charge: " + charge + "%" , human);
			return true;
		}
	}

	public void dropMachine(World world, int x, int y, int z, int meta, float f){
		if(world.isStatic){
			return;
		}
		int droppedID = mod_IndustrialCraft.blockTele.id; //Normal
		// With f = 0.95, about 5% of rolls drop the broken machine instead of the teleporter.
		if(world.random.nextFloat() > f){
			droppedID = mod_IndustrialCraft.blockAdvMachine.id; //Broken
		}
		if(droppedID > 0){
			float f1 = 0.7F;
			// Each offset lies in [0.15, 0.85), keeping the dropped item inside the block cell.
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
        return new TileEntityTele();
    }

}
