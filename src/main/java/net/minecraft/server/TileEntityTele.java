/*
 * Moves the entities around a powered block by the offset to the coordinates that
 * mod_IndustrialCraft.getOtherCoords returns for the block's frequency, once energy reaches
 * 3,000,000. Each tick sets a random frequency if none is set and may show sparks when energy is
 * high. When this block or the one below is powered, it looks up the partner and, if there is one,
 * zeroes energy and calls teleport.
 */
package net.minecraft.server;

import java.util.List;

public class TileEntityTele extends TileEntity
{

    public int frequency;
    public int energy = 0;
    
    public TileEntityTele()
    {
    	
    }
    
    // Frequency and energy are kept under the furnace tag keys
    @Override
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        frequency = nbttagcompound.d("BurnTime");
        // Energy is saved divided by 200, so a load rounds it down to a multiple of 200; 3,000,000
        // saves as 15000, which fits the short cast.
        energy = (nbttagcompound.d("CookTime") * 200);
    }

    @Override
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
    	nbttagcompound.a("BurnTime", (short)frequency);
        nbttagcompound.a("CookTime", (short)(energy / 200));
    }
    
    public boolean active() {
		return (world.isBlockIndirectlyPowered(x, y, z)  || world.isBlockIndirectlyPowered(x, y - 1, z));
    }
    
    @Override
    public void g_() {
   	 if (frequency == 0)
   	 {
   		// 0 means unset, and a new frequency is drawn from 1 to 9000.
   		frequency = world.random.nextInt(9000) + 1;
   	 }
   	
   	// Above 1,000,000 the spark chance per tick is about energy in 6,000,000, roughly one half at
   	// 3,000,000.
   	if (energy > 1000000 && world.random.nextInt(6000000) <= energy) TileEntityForceField.redSparks(world, x, y, z);
   	
    if (!world.isStatic && active()) {
    	if (energy < 3000000) return;
    	
    	// Energy above the threshold is cut back to 3,000,000 even when no partner is found.
    	energy = 3000000;
    	int[] coords = mod_IndustrialCraft.getOtherCoords(frequency, x, y, z);
    	if (coords == null) return;
    	
    	energy = 0;
    	teleport(coords[0], coords[1], coords[2]);
    }
    }

    public boolean canInteractWith(EntityHuman entityplayer)
    {
        return false;
    }
    
    public void teleport(int targetX, int targetY, int targetZ)
    {
    	world.makeSound(x + 0.5D, y + 0.5D, z + 0.5D, "portal.portal", 1F, world.random.nextFloat() * 0.4F + 0.8F);
    	
    	int dx = targetX - x;
    	int dy = targetY - y;
    	int dz = targetZ - z;
    	
    	AxisAlignedBB bb = AxisAlignedBB.a(0,0,0,0,0,0);
    	bb = bb.a(x, y, z);
    	bb = bb.b(6,6,6);
        List ents = world.b(null, bb);
        
        for (int idx = 0; idx < ents.size(); idx++)
        {
        	Entity ent = (Entity)ents.get(idx);
        	double entX = ent.locX;
        	double entY = ent.locY;
        	double entZ = ent.locZ;
      
        	// Only entities between x-3 and x+4, y-3 and y+5, and z-3 and z+4 are moved, each by
        	// the same offset and keeping yaw and pitch: sending from (10,64,10) to (100,70,-20)
        	// moves x 11.5 to 101.5.
        	if (entX >= x - 3 && entX <= x + 4 && entY >= y - 3 && entY <= y + 5 && entZ >= z - 3 && entZ <= z + 4)
        	{
	        	TileEntityForceField.redSparks(world, (int)entX, (int)entY, (int)entZ);
        		ent.setLocation(entX + dx, entY + dy, entZ + dz, ent.yaw, ent.pitch);
	        	TileEntityForceField.redSparks(world, (int)ent.locX, (int)ent.locY, (int)ent.locZ);
        	}
        }
    }
}
