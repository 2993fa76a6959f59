/*
 * A chest block entity with its own name and an owner string; the owner is fetched from
 * mod_IndustrialCraft by position on the first read and written back there on every set.
 */
package net.minecraft.server;

public class TileEntityKeyChest extends TileEntityChest {

	private String owner = "0987654321";
	
	public String getName() {
		return "Personal Chest";
	}
	
	public void i() {
		if(world != null) 
		{
			world.b(x, y, z, this);
		}
	}
	
	public String getOwner() 
	{
		if(owner.equals("0987654321"))
		{
			owner = mod_IndustrialCraft.loadPersonalChest(x,y,z);
		}
		return owner;
	}
	
	public void setOwner(String o)
	{
		owner = o;
		mod_IndustrialCraft.savePersonalChest(x, y, z, o);
	}

	public boolean a_(EntityHuman entityplayer) {
		if(world.getTileEntity(x, y, z) != this) {
			return false;
		} else {
			return entityplayer.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
		}
	}
}
