/*
 * Runs a force-field projector that builds a hollow box of shield blocks around itself, one
 * horizontal layer per active tick. Each tick, g_ turns the charge gathered in chargeNext into a
 * radius of chargeNext / 8 (capped at 64), clears chargeNext, lets dome place the next layer, and
 * runs pulsePush over that radius.
 * Redstone power or a pause from deactivate stops building. pulseTest lets a matching frequency
 * pause a field and open a hole in nearby shield blocks. pulsePush damages living entities nearby
 * unless a player carries a matching transmitter.
 */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TileEntityForceField extends TileEntity
{
	/**
	 * The layer dome builds next; it cycles from y - radius to y + radius.
	 */
	public int yLevel = 0;
	/**
	 * Ticks left in a pause started by deactivate.
	 */
	public int pausecounter = 0;
	public static final int pulserange = 20;
    /**
     * Assigned at random on the first tick while it is 0; pulseTest and pulsePush compare against
     * it.
     */
    public int frequency;
    public int radius = 0;
    public int counter = 0;
    /**
     * Charge gathered since the last active tick; g_ turns it into the radius and then clears it.
     */
    public int chargeNext = 0;
    public TileEntityForceField()
    {
        counter = 0;
    }
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        // frequency and chargeNext are stored as shorts under the furnace keys.
        frequency = nbttagcompound.d("BurnTime");
        chargeNext = nbttagcompound.d("CookTime");
    }

    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        nbttagcompound.a("BurnTime", (short)frequency);
        nbttagcompound.a("CookTime", (short)chargeNext);
    }
    
    public boolean active()
    {
    	// Active only when no redstone power reaches the block and no pause is running.
    	return ((world.isBlockIndirectlyPowered(x,y,z) == false) && (pausecounter == 0));
    }
    

    public void g_()
    {
    	if(frequency == 0) 
   		{
   			// Gives a value from 1 to 9000, so 0 can mark an unset frequency.
   			frequency = (world.random.nextInt(9000) + 1);
   		}
   		if(active()) 
   		{
   			// Example: chargeNext 200 gives radius 25, while 600 gives 75 and is capped to 64.
   			// With no charge since the last tick, the radius drops to 0.
   			radius = (chargeNext / 8);
   			chargeNext = 0;
   			if(radius > 64) 
   			{
   				radius = 64;
   			}
   			
   			dome();
   		}
   		else if(pausecounter > 0)
   		{
   			// A running pause makes the field inactive, so this counts down every tick until the
   			// pause ends.
   			pausecounter--;
   		}
   		if(active() && radius > 0)
   		{
   			int sparkRange = radius; 
   			if(sparkRange < 1) 
   			{
   				sparkRange = 1;
   			}
   			// Example: with radius 10, up to 9 sparks appear at random points within 10 blocks in
   			// each direction.
   			int sparkCount = world.random.nextInt(sparkRange);
   			while(sparkCount > 0)
   			{
   				redSparks(world, (x - sparkRange + world.random.nextInt(sparkRange * 2)), (y - sparkRange + world.random.nextInt(sparkRange * 2)), (z - sparkRange + world.random.nextInt(sparkRange * 2)));
   				sparkCount--;
   			}
   			pulsePush(radius);
   		}
   	}
   	
   	
   	public void dome()
   	{
   		if(world.isStatic)
   		{
   			return;
   		}
   		// Build one layer of the shield per call, cycling from bottom to top
   		yLevel++;
   		// Leaving the range wraps back to the bottom. Example: radius 2 at y = 64 builds layers 62
   		// to 66 in order, with 62 and 66 solid and 63 to 65 as rings; the next call starts again
   		// at 62.
   		if(yLevel < y - radius || yLevel > y + radius) 
   		{
   			yLevel = y - radius;
   		}
   		if(yLevel == y - radius || yLevel == y + radius)
   		{
   			shieldPlane();
   		} else {
   			shieldRing();
   		}
   	}

   	
   	public void shieldPlane()
   	{
   		for(int px = x - radius; px <= x + radius; px++) 
   		{
   			for(int pz = z - radius; pz <= z + radius; pz++) 
   			{
   				shield(px, yLevel, pz);
   			}
   		}
   	}

   	public void shieldRing()
   	{
   		// Four edges of the square, so each corner is placed twice.
   		shieldLineZ(x - radius, yLevel, z - radius, x - radius, yLevel, z + radius);
   		shieldLineX(x - radius, yLevel, z - radius, x + radius, yLevel, z - radius);
   		shieldLineX(x - radius, yLevel, z + radius, x + radius, yLevel, z + radius);
   		shieldLineZ(x + radius, yLevel, z - radius, x + radius, yLevel, z + radius);
   	}

   	public void shieldLineX(int x1, int y1, int z1, int x2, int y2, int z2)
   	{
   		for(int px = x1; px <= x2; px++) {
   			shield(px, y1, z1);
   		}
   	}
   	public void shieldLineZ(int x1, int y1, int z1, int x2, int y2, int z2)
   	{
   		for(int pz = z1; pz <= z2; pz++) {
   			shield(x1, y1, pz);
   		}
   	}
   	public void shield(int px, int py, int pz)
   	{
   		// Only air, snow and water are replaced, so solid blocks leave gaps in the shield.
   		if(world.getTypeId(px, py, pz) == 0 
   		|| world.getTypeId(px, py, pz) == Block.SNOW.id 
   		|| world.getTypeId(px, py, pz) == Block.WATER.id 
   		|| world.getTypeId(px, py, pz) == Block.STATIONARY_WATER.id)
   		{
   			world.setRawTypeId(px, py, pz, mod_IndustrialCraft.blockShield.id);
   			world.c(px, py, pz, mod_IndustrialCraft.blockShield.id, 200);
   		}
   		// Runs for both new and existing shield blocks, so rebuilding a layer refreshes their
   		// data.
   		if(world.getTypeId(px, py, pz) == mod_IndustrialCraft.blockShield.id)
   		{
   			world.setRawData(px, py, pz, 1);
   		}
   	}
   	public boolean canInteractWith(EntityHuman entityhuman)
   	{
   		return false;
   	}
   	
   	public void deactivate()
   	{
   		pausecounter = 50;
   	}
   	
   	public static void redSparks(World world, int blockX, int blockY, int blockZ)
   	{
   		Random random = world.random;
   		// A particle moved off a face sits 1/16 of a block beyond it.
   		double scaleBy = 0.0625D;

   		for(int i = 0; i < 6; i++)
   		{
   			double dX = blockX + random.nextFloat();
   			double dY = blockY + random.nextFloat();
   			double dZ = blockZ + random.nextFloat();

   			// One particle per face: when world.p returns false for the neighbour on that face,
   			// the particle is moved just past that face.
   			if(i == 0 && !world.p(blockX, blockY + 1, blockZ)) 
   			{
   				dY = blockY + 1 + scaleBy;
   			}
   			if(i == 1 && !world.p(blockX, blockY - 1, blockZ)) 
   			{
   				dY = blockY + 0 - scaleBy;
   			}
   			if(i == 2 && !world.p(blockX, blockY, blockZ + 1)) 
   			{
   				dZ = blockZ + 1 + scaleBy;
   			}
   			if(i == 3 && !world.p(blockX, blockY, blockZ - 1)) 
   			{
   				dZ = blockZ + 0 - scaleBy;
   			}
   			if(i == 4 && !world.p(blockX + 1, blockY, blockZ)) 
   			{
   				dX = blockX + 1 + scaleBy;
   			}
   			if(i == 5 && !world.p(blockX - 1, blockY, blockZ)) 
   			{
   				dX = blockX + 0 - scaleBy;
   			}

   			// Only particles that ended up outside the block's unit cube are drawn; those left
   			// inside are dropped.
   			if(dX < blockX || dX > blockX + 1 || dY < 0.0D || dY > blockY + 1 || dZ < blockZ || dZ > blockZ + 1)
   			{
   				world.a("reddust", dX, dY, dZ, 0D, 0D, 0D);
   			}
   		}
   	}

   	public static void pulseTest(World world, int cx, int cy, int cz, int frequency)
   	{
   		int direction = 0; //0 unknown, 1 x, 2 y, 3 z
   		// Offsets run upward from -20, and at each offset x is checked before y and z. The first
   		// match is therefore the field at the most negative offset, not the nearest one.
   		for(int offset = -pulserange; offset <= pulserange; offset++)
   		{
   			if((world.getTileEntity(cx + offset, cy, cz) instanceof TileEntityForceField) && (((TileEntityForceField)world.getTileEntity(cx + offset, cy, cz)).frequency == frequency))
   			{
   				direction = 1;
   				((TileEntityForceField)world.getTileEntity(cx + offset, cy, cz)).deactivate();
   				break;
   			}
   			if((world.getTileEntity(cx, cy + offset, cz) instanceof TileEntityForceField) && (((TileEntityForceField)world.getTileEntity(cx, cy + offset, cz)).frequency == frequency))
   			{
   				direction = 2;
   				((TileEntityForceField)world.getTileEntity(cx, cy + offset, cz)).deactivate();
   				break;
   			}
   			if((world.getTileEntity(cx, cy, cz + offset) instanceof TileEntityForceField) && (((TileEntityForceField)world.getTileEntity(cx, cy, cz + offset)).frequency == frequency))
   			{
   				direction = 3;
   				((TileEntityForceField)world.getTileEntity(cx, cy, cz + offset)).deactivate();
   				break;
   			}
   		}
   		if(direction == 0)
   		{
   			return;
   		}
   		// The cleared region is 5 by 5 and one block thick along the axis where the field was
   		// found. Example: a field found along x clears a 1 x 5 x 5 slab at cx.
   		int wx = 2;
   		int wy = 2;
   		int wz = 2;
   		switch(direction)
   		{
   			case 1: //x
   				wx = 0;
   				break;
   			case 2: //y
   				wy = 0;
   				break;
   			case 3: //z
   				wz = 0;
   				break;
   		}
   		for(int x = cx - wx; x <= cx + wx; x++)
   		{
   			for(int y = cy - wy; y <= cy + wy; y++)
   			{
   				for(int z = cz - wz; z <= cz + wz; z++)
   				{
   					if(world.getTypeId(x,y,z) == mod_IndustrialCraft.blockShield.id)
   					{
   						world.setTypeIdAndData(x, y, z, 0, 0);
   					}
   				}
   			}
   		}
   	}

   	public void pulsePush(double range)
   	{
   		if(range == 0.0D)
   		{
   			return;
   		}
   		AxisAlignedBB axisalignedbb = AxisAlignedBB.a(0, 0, 0, 0, 0, 0);
   		List list = world.b(null, axisalignedbb.a(x, y, z).b(range, range, range));
   		ArrayList<EntityLiving> victims = new ArrayList<EntityLiving>();
   		for(int i = 0; i < list.size(); i++)
   		{
   			Entity entity = (Entity)list.get(i);
   			double entX = entity.locX;
   			double entY = entity.locY;
   			double entZ = entity.locZ;
   			// A matching player anywhere in the list cancels the whole push, because damage is
   			// dealt only after the scan.
   			if(entity instanceof EntityHuman)
   			{
   				// A player carrying a matching transmitter in the hotbar pauses the field
   				EntityHuman human = (EntityHuman)entity;
   				ItemStack items[] = human.inventory.items;
   				for(int pos = 0; pos < 9; pos++)
   				{
   					if((items[pos] != null) && (items[pos].id == mod_IndustrialCraft.itemFieldTransmit.id) && (items[pos].getData() == frequency))
   					{
   						deactivate();
   						redSparks(world, (int)entX, (int)entY, (int)entZ);
   						return;
   					}
   				}
   			}
   			if( ! (entity instanceof EntityLiving))
   			{
   				continue;
   			}
   			// The bounds reach one extra block on the far side in x and z, and two in y.
   			if( (entX >= x - range) && (entX <= x + 1 + range) && (entY >= y - range) && (entY <= y + 2 + range)
   			 && (entZ >= z - range) && (entZ <= z + 1 + range) )
   			{
   				victims.add((EntityLiving)entity);
   			}
   		}
   		for(int i = 0; i < victims.size(); i++)
   		{
   			EntityLiving victim = victims.get(i);
   			// Each target takes 2 damage and hears a portal sound pitched between 0.8 and 1.2.
   			victim.damageEntity(null, 2);
				world.makeSound(victim.locX + 0.5F, victim.locY + 0.5F, victim.locZ + 0.5F, "portal.portal", 1.0F, (world.random.nextFloat() * 0.4F) + 0.8F);
   		}
   		// Charge is cleared only after a push; a transmitter pause returns before reaching this
   		// line.
   		chargeNext = 0;
   	}
 }
