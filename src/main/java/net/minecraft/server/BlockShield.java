/*
 * A glass-like shield block that cannot be placed by normal placement checks. It counts itself
 * down through its block data. A touch or interaction sets the data to 2 and queues the block with
 * 10. Each countdown step lowers the data and re-queues it. When the count passes zero the block
 * clears itself and queues any shield neighbours, so removal can spread through connected shields.
 * A field transmitter also triggers TileEntityForceField.pulseTest with the held item's data.
 */
package net.minecraft.server;

import java.util.Random;

public class BlockShield extends BlockGlass
{
	
	/**
	 * Six slots are allocated, but loadSprites sets only indices 0 and 1.
	 */
	public static int[] sprites;

	public BlockShield(int i, boolean flag)
    {
        super(i, sprites[1], Material.STONE, flag);
    }
	
    public static void loadSprites()
    {
    	sprites = new int[6];

        sprites[0] = 0;
        sprites[1] = ModLoader.addOverride("/terrain.png", "/IndustrialSprites/blockShield.png");
        
    }
    
    public boolean canPlace(World world, int i, int j, int k)
    {
    	return false;
    }
	
    /**
     * Only the four horizontal neighbours are checked; a flowing or still water neighbour with
     * data 0 is rewritten as still water through setRawTypeId.
     */
    public void remove(World world, int i, int j, int k)
    {
    	if(world.getTypeId(i + 1, j, k) == Block.WATER.id || world.getTypeId(i + 1, j, k) == Block.STATIONARY_WATER.id)
    		if(world.getData(i + 1, j, k) == 0)
    			world.setRawTypeId(i + 1, j, k, Block.STATIONARY_WATER.id);
    	if(world.getTypeId(i - 1, j, k) == Block.WATER.id || world.getTypeId(i - 1, j, k) == Block.STATIONARY_WATER.id)
    		if(world.getData(i - 1, j, k) == 0)
    			world.setRawTypeId(i - 1, j, k, Block.STATIONARY_WATER.id);
    	if(world.getTypeId(i, j, k + 1) == Block.WATER.id || world.getTypeId(i, j, k + 1) == Block.STATIONARY_WATER.id)
    		if(world.getData(i, j, k + 1) == 0)
    			world.setRawTypeId(i, j, k + 1, Block.STATIONARY_WATER.id);
    	if(world.getTypeId(i, j, k -1) == Block.WATER.id || world.getTypeId(i, j, k - 1) == Block.STATIONARY_WATER.id)
    		if(world.getData(i, j, k - 1) == 0)
    			world.setRawTypeId(i, j, k - 1, Block.STATIONARY_WATER.id);
    }
    
    public boolean interact(World world, int i, int j, int k, EntityHuman human)
    {
    	// Resets the countdown before the tool check, so any interaction, with or without the
    	// transmitter, restarts the shield at data 2.
    	b(world, i, j, k, human);
    	if(human.G() != null && human.G().id == mod_IndustrialCraft.itemFieldTransmit.id)
    	{
    		TileEntityForceField.pulseTest(world,i,j,k,human.G().getData());
    		return true;
    	}
    	return false;
    }
    
    public AxisAlignedBB e(World world, int i, int j, int k)
    {
        // The box spans 0.1 to 0.8 on each axis, so it is smaller than the full cell and off
        // centre.
        return AxisAlignedBB.b(i + 0.1F, j + 0.1F, k + 0.1F, i + 0.8F, j + 0.8F, k + 0.8F);
    }
    
    public void a(World world, int i, int j, int k, Entity entity)
    {
		// Sets the data to 2 raw, then marks the cell through world.b and queues it with delay
		// value 10.
		world.setRawData(i, j, k, 2);
    	world.b(i, j, k, i, j, k);
    	world.c(i, j, k, id, 10);
    }

    public void b(World world, int i, int j, int k, EntityHuman entityplayer)
    {
    	a(world, i, j, k, entityplayer);
    }

    /**
     * Traced from data 2: the first pass stores 1 and queues 50, the second stores 0 and queues
     * 50, and the third reaches -1 and removes the block.
     */
    public void a(World world, int i, int j, int k, Random random)
    {
		// counts the shield down; once spent it vanishes and schedules neighbouring shields
		int l = world.getData(i, j, k);
		l--;
		if(l <= -1)
		{
			world.setTypeIdAndData(i, j, k, 0, 0);
			// Each of the six face neighbours that is also a shield is queued with 10, which
			// passes the removal along the shield.
			if(world.getTypeId(i + 1, j, k) == mod_IndustrialCraft.blockShield.id)
	        	world.c(i + 1, j, k, id, 10);
			if(world.getTypeId(i - 1, j, k) == mod_IndustrialCraft.blockShield.id)
	        	world.c(i - 1, j, k, id, 10);
			if(world.getTypeId(i, j + 1, k) == mod_IndustrialCraft.blockShield.id)
	        	world.c(i, j + 1, k, id, 10);
			if(world.getTypeId(i, j - 1, k) == mod_IndustrialCraft.blockShield.id)
	        	world.c(i, j - 1, k, id, 10);
			if(world.getTypeId(i, j, k + 1) == mod_IndustrialCraft.blockShield.id)
	        	world.c(i, j, k + 1, id, 10);
			if(world.getTypeId(i, j, k - 1) == mod_IndustrialCraft.blockShield.id)
	        	world.c(i, j, k - 1, id, 10);
			world.b(i, j, k, i, j, k);
			return;
		}
		world.setData(i, j, k, l);
		world.b(i, j, k, i, j, k);
		// Only data above 1 re-queues with 10; the last two steps wait 50 each.
		if(l > 1)
		{
			world.c(i, j, k, id, 10);
		}
		else
		{
	    	world.c(i, j, k, id, 50);
		}
    }

    public int a(int i, int j)
    {
        // Data above 1 shows the shield sprite, while data 1 or 0 shows sprites[0], which is 0.
        if(j > 1)
        {
            return sprites[1];
        }
        else
        {
            return sprites[0];
        }
    }

}
