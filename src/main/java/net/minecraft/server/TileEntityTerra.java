/*
 * Runs a fuel-driven block that reshapes the terrain around itself according to the print item in
 * slot 0. Each tick g_ spends burn time and advances a cook counter. Burn time is refilled either
 * from accumulated chargePoints or from a charged crystal in slot 1, which is turned into a plain
 * crystal. When the counter reaches a per-print limit, terraform runs one routine. Each routine
 * asks getRandomBlock for a surface column and edits a few blocks there; getRandomBlock keeps the
 * last pick in oldCoord so that up to seven following picks drift from it by small steps before a
 * fresh random pick. Slots, burn time and cook time are saved through NBT, and the class also
 * serves as the block's inventory.
 */
package net.minecraft.server;

import java.util.Random;

public class TileEntityTerra extends TileEntity
    implements IInventory
{
	/**
	 * Charge needed before chargePoints can stand in for a crystal; it scales with the energy
	 * difficulty, e.g. 40 at difficulty 1 or 80 at 2.
	 */
	public int chargened = 40*mod_IndustrialCraft.energyDifficulty;
	/**
	 * Burn ticks granted when a full charge is spent instead of a crystal.
	 */
	public int chargegives = 10;
	/**
	 * Set once chargePoints reach chargened or a charge is spent, and cleared when a crystal
	 * starts burning or work stops; getBurnTimeRemainingScaled reports a full bar while it is set.
	 */
	public boolean currentPowered = false;

/**
 * Last position returned by getRandomBlock, or -1 in element 0 when the next pick must be fresh;
 * during chained picks the array is edited in place.
 */
public int [] oldCoord = {-1,-1,-1};
/**
 * Counts chained picks made from oldCoord; reaching 8 resets it and forces a fresh pick.
 */
public int oldCounter = 0;
/**
 * Stored charge compared against chargened; within this class g_ only reads and resets it, and
 * a loads it.
 */
public int  chargePoints= 0;
    /**
     * Slot 0 holds the print that selects the terraform routine, and slot 1 holds the crystal used
     * as fuel.
     */
    private ItemStack furnaceItemStacks[];
    public int furnaceBurnTime;
    public int currentItemBurnTime;
    public int furnaceCookTime;

    /**
     * Returns the live slot array, so changes made by the caller act on this inventory directly.
     */
    public ItemStack[] getContents()
    {
        return furnaceItemStacks;
    }

    public TileEntityTerra()
    {
        furnaceItemStacks = new ItemStack[3];
        furnaceBurnTime = 0;
        currentItemBurnTime = 0;
        furnaceCookTime = 0;
    }

    /**
     * Hands this entity to the world at its own coordinates; this is skipped while it has no
     * world.
     */
    public void i()
    {
    	if( this.world != null){
    		this.world.b(this.x, this.y, this.z, this);
    	}
    }

    public int getSize()
    {
        return furnaceItemStacks.length;
    }

    public ItemStack getItem(int i)
    {
        return furnaceItemStacks[i];
    }

    /**
     * Removes up to j items from slot i. If the slot holds j or fewer, the whole stack is returned
     * and the slot emptied; otherwise a(j) splits off the part taken, and the slot is cleared only
     * if nothing remains. An empty slot yields null.
     */
    public ItemStack splitStack(int i, int j)
    {
        if(furnaceItemStacks[i] != null)
        {
            if(furnaceItemStacks[i].count <= j)
            {
                ItemStack itemstack = furnaceItemStacks[i];
                furnaceItemStacks[i] = null;
                return itemstack;
            }
            ItemStack itemstack1 = furnaceItemStacks[i].a(j);
            if(furnaceItemStacks[i].count == 0)
            {
                furnaceItemStacks[i] = null;
            }
            return itemstack1;
        } else
        {
            return null;
        }
    }

    /**
     * Stores the stack as given and trims its count to 64 when larger, so the caller's stack
     * object is changed too.
     */
    public void setItem(int i, ItemStack itemstack)
    {
        furnaceItemStacks[i] = itemstack;
        if(itemstack != null && itemstack.count > getMaxStackSize())
        {
            itemstack.count = getMaxStackSize();
        }
    }

    public String getName()
    {
        return "Terraformer";
    }

    /**
     * Reads the state saved by b. Entries whose Slot byte lies outside 0..2 are ignored.
     * currentItemBurnTime is not stored; it is rebuilt from the crystal now in slot 1, so it is
     * 10000 divided by energyDifficulty if a charged crystal is there and 0 otherwise.
     */
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.l("Items");
        // Allocating a fresh array first leaves any slot missing from the tag empty rather than
        // keeping earlier contents.
        furnaceItemStacks = new ItemStack[getSize()];
        for(int i = 0; i < nbttaglist.c(); i++)
        {
            NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.a(i);
            byte byte0 = nbttagcompound1.c("Slot");
            if(byte0 >= 0 && byte0 < furnaceItemStacks.length)
            {
                furnaceItemStacks[byte0] = new ItemStack(nbttagcompound1);
            }
        }

        furnaceBurnTime = nbttagcompound.d("BurnTime");
        furnaceCookTime = nbttagcompound.d("CookTime");
        chargePoints = nbttagcompound.e("ChargePoints");
        currentPowered = nbttagcompound.c("Powered") == 1;
        currentItemBurnTime = getItemBurnTime(furnaceItemStacks[1])/mod_IndustrialCraft.energyDifficulty;
    }

    /**
     * Writes burn and cook time as shorts, chargePoints as an int, currentPowered as a byte and
     * one tagged compound per occupied slot; oldCoord is not written, so it restarts from its
     * initial value after loading.
     */
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        nbttagcompound.a("BurnTime", (short)furnaceBurnTime);
        nbttagcompound.a("CookTime", (short)furnaceCookTime);
        nbttagcompound.a("ChargePoints", chargePoints);
        nbttagcompound.a("Powered", (byte)(currentPowered ? 1 : 0));
        NBTTagList nbttaglist = new NBTTagList();
        for(int i = 0; i < furnaceItemStacks.length; i++)
        {
            if(furnaceItemStacks[i] != null)
            {
                NBTTagCompound nbttagcompound1 = new NBTTagCompound();
                nbttagcompound1.a("Slot", (byte)i);
                furnaceItemStacks[i].a(nbttagcompound1);
                nbttaglist.a(nbttagcompound1);
            }
        }

        nbttagcompound.a("Items", nbttaglist);
    }

    public int getMaxStackSize()
    {
        return 64;
    }

    /**
     * Not proportional: returns the full i whenever the block is working and 0 otherwise, so a
     * progress bar shows either full or empty.
     */
    public int getCookProgressScaled(int i)
    {
        if(isBurning() && canSmelt())
        {
            return i;
        } else
        {
            return 0;
        }
    }

    /**
     * Scales remaining burn time to 0..i. A zero currentItemBurnTime is replaced by a crystal's
     * 10000 divided by energyDifficulty, changing the field itself, to avoid dividing by zero;
     * e.g. 2500 of 5000 with i = 14 gives 7.
     */
    public int getBurnTimeRemainingScaled(int i)
    {
    	if( currentPowered){
    		return i;
    	}
        if(currentItemBurnTime == 0)
        {
            currentItemBurnTime = 10000/mod_IndustrialCraft.energyDifficulty;
        }
        return (furnaceBurnTime * i)/currentItemBurnTime;
    }

    public boolean isBurning()
    {
        return this.furnaceBurnTime > 0;
    }

    /**
     * One tick. Burn time drains on random ticks. On the server side, a depleted burn is refilled
     * from charge or from the crystal, cook time advances by 4, and one terraform step runs when
     * the print's limit is reached. The lit or unlit block state is switched whenever burning
     * starts or stops.
     */
    public void g_()
    {
    	if( this.chargePoints >= this.chargened ){
    		currentPowered = true;
    	}

        // Burn state at the start of the tick, compared at the end to detect a switch between lit
        // and unlit.
        boolean wasBurning = furnaceBurnTime > 0;
        boolean changed = false;
        Random random = new Random();
        if(furnaceBurnTime > 0 && canSmelt())
        {
        	// nextInt(100) yields 0..99, so this passes for 0..10: an 11 in 100 chance per tick of
        	// draining fuel.
        	if( 10 >= random.nextInt(100) ){

	            --this.furnaceBurnTime;
	            
	            // Heavier prints drain faster: each draining tick costs 4 for plant, 2 for humid,
	            // 3 for compress and 6 for hollow or flat, against 1 for the rest.
	            if(this.furnaceItemStacks[0].id == mod_IndustrialCraft.printPlant.id){
	            	this.furnaceBurnTime -=3;
	            }
	            if(this.furnaceItemStacks[0].id == mod_IndustrialCraft.printHumid.id){
	            	this.furnaceBurnTime -=1;
	            }
	            if(this.furnaceItemStacks[0].id == mod_IndustrialCraft.printCompress.id){
	            	this.furnaceBurnTime -=2;
	            }
	            if(this.furnaceItemStacks[0].id == mod_IndustrialCraft.printHollow.id || this.furnaceItemStacks[0].id == mod_IndustrialCraft.printFlat.id ){
	            	this.furnaceBurnTime -=5;
	            }
	            
	            // The extra costs can overshoot, so the value is clamped to keep zero as the
	            // refill trigger.
	            if( this.furnaceBurnTime < 0)
	            	this.furnaceBurnTime = 0;	        	
        	}
        }
        if(!world.isStatic)
        {
            // Charge is tried before the crystal; once it sets burn time to chargegives, the
            // crystal branch below sees a nonzero burn and leaves slot 1 alone.
            if(furnaceBurnTime == 0 && canSmelt() && chargePoints >= chargened)
            {
                this.currentPowered = true;
                this.chargePoints = 0; // make sure to additionally reset chargePoints;
                this.currentItemBurnTime = this.furnaceBurnTime = this.chargegives;
            }
            if(furnaceBurnTime == 0 && canSmelt())
            {
                // A charged crystal gives 10000 divided by energyDifficulty, e.g. 5000 at
                // difficulty 2; anything else gives 0, and then nothing is consumed.
                currentItemBurnTime = furnaceBurnTime = getItemBurnTime(furnaceItemStacks[1])/mod_IndustrialCraft.energyDifficulty;
                if(furnaceBurnTime > 0)
                {
                	currentPowered = false; // is automatically not powered
                    changed = true;
                    if(furnaceItemStacks[1] != null)
                    {
                        this.chargePoints = 0; // make sure to additionally reset chargePoints; but only if a crystal was inserted, not for reloading
                    	// A lone charged crystal is not used up; its id is swapped to the plain
                    	// crystal, so it stays in the slot. From a stack, one crystal is taken and
                    	// dropped at the block as a plain crystal.
                    	if( furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.itemCrystalCharged.id && furnaceItemStacks[1].count == 1){
                    		furnaceItemStacks[1].id = mod_IndustrialCraft.itemCrystal.id;     
                    	}else{
                    		furnaceItemStacks[1].count--;
                    		world.addEntity(new EntityItem(world, x, y, z, new ItemStack(mod_IndustrialCraft.itemCrystal)));
                    	}
                        if(furnaceItemStacks[1].count == 0)
                        {
                            furnaceItemStacks[1] = null;
                        }
                    }
                }
            }
            if(isBurning() && canSmelt())
            {
            	// Cook time grows by 4 per working tick. The default limit of 100 is reached after
            	// 25 ticks; plant and compress need 200 ticks, hollow 13 (52 ≥ 50) and flat 19 (76
            	// ≥ 75).
            	furnaceCookTime+=4;
            	int maxCookTime=100;
            	if( (furnaceItemStacks[0].id == mod_IndustrialCraft.printPlant.id) || (furnaceItemStacks[0].id == mod_IndustrialCraft.printCompress.id) ){
            		maxCookTime=800;
            	}
	            if( furnaceItemStacks[0].id == mod_IndustrialCraft.printHollow.id ){
	            	maxCookTime = 50;
	            }
	            if( furnaceItemStacks[0].id == mod_IndustrialCraft.printFlat.id ){
	            	maxCookTime = 75;
	            }
            	if( furnaceCookTime >= maxCookTime){
	                // The counter restarts from zero before the step runs, dropping any overshoot.
	                furnaceCookTime=0;
	                terraform(); // do the stuff
            	}
            } else
            {
            	// Any tick without both fuel and a valid print clears the powered wasBurning.
            	currentPowered = false;
            }
            if(wasBurning != furnaceBurnTime > 0)
            {
                changed = true;
                BlockTerra.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
            }
        }
        // Set when a crystal was consumed or the lit state changed; only then is i() called.
        if(changed)
        {
            i();
        }
    }

    /**
     * Only the seven print items in slot 0 permit work; an empty slot or any other item stops it.
     * Slot 1 plays no part here.
     */
    private boolean canSmelt()
    {
        if(furnaceItemStacks[0] == null){
            return false;
        }
        if(furnaceItemStacks[0].id == mod_IndustrialCraft.printPlant.id){
            return true;
        }
        if(furnaceItemStacks[0].id == mod_IndustrialCraft.printDry.id){
            return true;
        }
        if(furnaceItemStacks[0].id == mod_IndustrialCraft.printHumid.id){
            return true;
        }
        if(furnaceItemStacks[0].id == mod_IndustrialCraft.printSnow.id){
            return true;
        }
        if(furnaceItemStacks[0].id == mod_IndustrialCraft.printCompress.id){
            return true;
        }
        if(furnaceItemStacks[0].id == mod_IndustrialCraft.printHollow.id){
            return true;
        }
        if(furnaceItemStacks[0].id == mod_IndustrialCraft.printFlat.id){
            return true;
        }
        return false;
    }

    /**
     * Only a charged crystal yields fuel, a fixed 10000; empty slots and other items give 0.
     */
    private int getItemBurnTime(ItemStack itemstack)
    {
        if(itemstack == null)
            return 0;
        int i = itemstack.getItem().id;
        if(i == mod_IndustrialCraft.itemCrystalCharged.id)
            return 10000;
        return 0;
    }

    /**
     * Use is allowed only while this entity is still the one registered at its position and e()
     * for the block's centre is at most 64.
     */
    public boolean a_(EntityHuman entityhuman)
    {
        if(world.getTileEntity(x, y, z) != this)
        {
            return false;
        }
        return entityhuman.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
    }

    
    /**
     * The routine is chosen by the print id in slot 0; canSmelt has already ensured that the slot
     * is not empty.
     */
    public void terraform(){
    	if( this.furnaceItemStacks[0].id == mod_IndustrialCraft.printPlant.id ){ // plant
    		terraformPlant();
        }    	
    	if( this.furnaceItemStacks[0].id == mod_IndustrialCraft.printDry.id ){ // dry
        	terraformDry();
    	}    	
    	if( this.furnaceItemStacks[0].id == mod_IndustrialCraft.printHumid.id ){ // humid
        	terraformHumid();
    	}    	
    	if( this.furnaceItemStacks[0].id == mod_IndustrialCraft.printSnow.id ){ // snow
			terraformSnow();
	    }
    	if( this.furnaceItemStacks[0].id == mod_IndustrialCraft.printCompress.id){ // sand to sandstone, dirt to cobble
    		terraformCompress();
    	}
    	if( this.furnaceItemStacks[0].id == mod_IndustrialCraft.printHollow.id){ // down to bedrock
    		terraformHollow();
    	}
    	if( this.furnaceItemStacks[0].id == mod_IndustrialCraft.printFlat.id){ // one level flat
    		terraformFlat();
    	}
    }

    //terraformer methods
    public void terraformPlant(){
    	// On a fresh pick, radii 20, 15 and 10 each add an offset to x and to z, giving up to
    	// -45..+42 blocks; the height is the top surface found by getRandomBlock.
    	int [] coords = this.getRandomBlock( this.x, this.y, this.z, 20, 15, 10);    	
		int bx = coords[0];
		int by = coords[1];
		int bz = coords[2];
		int id = world.getTypeId(bx, by, bz);
		Random rnd = new Random();
		if( id == Block.DIRT.id ){
			world.setTypeId(bx, by, bz, Block.GRASS.id);
		}
		else if( id == Block.SAND.id ){
			// Works on the bottom sand block of the column; 0..25 of nextInt(100) gives a 26 in
			// 100 chance of dirt.
			coords = this.getLowestBlock(bx, by, bz, Block.SAND.id);
			bx=coords[0];
			by=coords[1];
			bz=coords[2];
			if( rnd.nextInt(100) <= 25 ){
				world.setTypeId(bx, by, bz, Block.DIRT.id);
			}
		}
		else if( id == Block.GRASS.id ){
			
			int b = 0;
			// Of the 20 outcomes, 6 has five; 37, 38 and 60 have three each; 39 and 40 have two
			// each; 83 and 86 have one each.
			switch( rnd.nextInt(20)){
				case 0:
					b = 6;
					break;
				case 1:
					b = 6;
					break;
				case 2:
					b = 37;
					break;
				case 3:
					b = 37;
					break;
				case 4:
					b = 37;
					break;
				case 5:
					b = 38;
					break;
				case 6:
					b = 38;
					break;
				case 7:
					b = 38;
					break;
				case 8:
					b = 39;
					break;
				case 9:
					b = 39;
					break;
				case 10:
					b = 40;
					break;
				case 11:
					b = 40;
					break;
				case 12:
					b = 60;
					break;
				case 13:
					b = 60;
					break;
				case 14:
					b = 60;
					break;
				case 15:
					b = 83;
					break;
				case 16:
					b = 86;
					break;
				case 17:
					b = 6;
					break;
				case 18:
					b = 6;
					break;
				case 19:
					b = 6;
					break;
				case 20:
					b = 6;
					break;
			}				
			// Farmland replaces the grass block itself; every other choice is placed on the block
			// above, hence the increment.
			if( b == 60 ){ // make farmland
				world.setTypeId(bx, by, bz, Block.SOIL.id);
				return;
			}
			by++;
			if( b == 39 || b == 40 ){
				if( world.getLightLevel(bx, by, bz) > 13 ){
					// only place mushrooms where the light level is low enough
					return;
				}
			}
			if( b == 83 ){ // sugarcane
				if( !canPlaceReedAt(world, bx, by, bz) ){
					return;
				}
			}
			// An occupied target is first passed to its block's g with its data before being
			// overwritten.
			if( world.getTypeId(bx, by, bz) != 0 ){
				Block.byId[world.getTypeId(bx, by, bz)].g(world, bx, by, bz, world.getData(bx, by, bz));
			}
			world.setTypeId(bx, by, bz, b);
		}
		else if( id == Block.SOIL.id ){
			if( world.getTypeId(bx, by + 1, bz) == 0 ){
				world.setTypeId(bx, by + 1, bz, Block.CROPS.id);
			}
		}
    }
    
	/**
	 * Attempts to grow a sapling at the given location
	 */
	public void growTree(World world, int bx, int by, int bz, Random random)
	{        
		// Clears the spot first so the generator sees free space. With a 1 in 10 chance the
		// big-tree generator is used instead, and if generation fails the sapling is put back.
		world.setRawTypeId(bx, by, bz, 0);
	    
	    WorldGenerator worldgenerator = new WorldGenTrees(); // normal trees
				
	    if(random.nextInt(10) == 0) { // big trees
	        worldgenerator = new WorldGenBigTree();
	    }

	    if(!worldgenerator.a(world, random, bx, by, bz)) {
	        world.setRawTypeId(bx, by, bz, Block.SAPLING.id);
	    }
	}

    /**
     * Sugar cane may stack on cane; otherwise the block below must be grass or dirt with water on
     * one of its four horizontal sides.
     */
    public boolean canPlaceReedAt(World world, int bx, int by, int bz)
    {
        int id = world.getTypeId(bx, by - 1, bz);
        if(id == Block.SUGAR_CANE_BLOCK.id) {
            return true;
        }
        if(id != Block.GRASS.id && id != Block.DIRT.id) {
            return false;
        }
        if(world.getMaterial(bx - 1, by - 1, bz) == Material.WATER) {
            return true;
        }
        if(world.getMaterial(bx + 1, by - 1, bz) == Material.WATER) {
            return true;
        }
        if(world.getMaterial(bx, by - 1, bz - 1) == Material.WATER) {
            return true;
        }
        return world.getMaterial(bx, by - 1, bz + 1) == Material.WATER;
    }


    /**
     * Radii 30, 25 and 20 give the widest area of all the routines: fresh picks span up to
     * -75..+72 on each of x and z.
     */
    public void terraformDry(){
    	// remove plants, soil to sand
    	int [] coords = this.getRandomBlock( this.x, this.y, this.z, 30, 25, 20);    	
		int bx = coords[0];
		int by = coords[1];
		int bz = coords[2];
		int id = world.getTypeId(bx, by, bz);
		Random rnd = new Random();

		// Plants, snow, ice, still water and pumpkins at the surface are cleared outright.
		if( 
			id == Block.SAPLING.id || 
			id == Block.YELLOW_FLOWER.id || 
			id == Block.RED_ROSE.id || 
			id == Block.BROWN_MUSHROOM.id || 
			id == Block.RED_MUSHROOM.id || 
			id == Block.CROPS.id || 
			id == Block.SNOW.id || 
			id == Block.ICE.id ||
			id == Block.STATIONARY_WATER.id ||
			id == Block.SNOW_BLOCK.id ||
			id == Block.PUMPKIN.id ){
			
			world.setTypeId(bx, by, bz, 0);
		}
		else if( id == Block.LOG.id ){
			// Outcomes 0 and 1 out of 600, a 1 in 300 chance, set the log on fire; otherwise it is
			// simply removed.
			if( rnd.nextInt(600) <= 1 ){
				world.setTypeId(bx, by, bz, Block.FIRE.id);
			}else{
				world.setTypeId(bx, by, bz, 0);
			}
		}
		else if( id == Block.SUGAR_CANE_BLOCK.id ){			
			// The bottom cane block of the column is removed rather than the top one that was
			// picked.
			coords = this.getLowestBlock(bx, by, bz, Block.SUGAR_CANE_BLOCK.id);
			bx=coords[0];
			by=coords[1];
			bz=coords[2];
			world.setTypeId(bx, by, bz, 0);
		}
		else if( id == Block.GRASS.id || id == Block.DIRT.id || id == Block.SOIL.id ){
			world.setTypeId(bx, by, bz, Block.SAND.id);
		}
		else if( id == Block.SAND.id ){			
			// oldby keeps the surface height so the depth of the sand column can be measured.
			int oldby = by;
			coords = this.getLowestBlock(bx, by, bz, Block.SAND.id);
			bx=coords[0];
			by=coords[1];
			bz=coords[2];
			// If the column reaches at least two below the surface, i.e. three or more sand,
			// nothing else changes except that a cactus goes on top with a 2 in 200 chance. E.g.
			// sand at 64, 63 and 62 gives by = 62 = 64 - 2.
			if( by <= oldby-2 ){ // uncomplete deserts
				if( rnd.nextInt(200) <= 1 ){
					world.setTypeId(bx, oldby+1, bz, Block.CACTUS.id);
				}
				return;
			}

			// turn the soil beneath into sand
			by--;
			// Otherwise, grass or dirt under the shallow sand column is turned to sand, deepening
			// it by one each time.
			int id2 = world.getTypeId(bx, by, bz);
			if( id2 == Block.GRASS.id || id2 == Block.DIRT.id ){
				world.setTypeId(bx, by, bz, Block.SAND.id);
			}
		}
    }

    /**
     * Radii 25, 20 and 15; this routine largely reverses terraformDry, turning sand to dirt and
     * growing plants.
     */
    public void terraformHumid(){
    	int [] coords = this.getRandomBlock( this.x, this.y, this.z, 25, 20, 15);    	
		int bx = coords[0];
		int by = coords[1];
		int bz = coords[2];
		int id = world.getTypeId(bx, by, bz);
		Random rnd = new Random();
		
		if( id == Block.SAND.id ){
			coords = this.getLowestBlock(bx, by, bz, Block.SAND.id);
			bx=coords[0];
			by=coords[1];
			bz=coords[2];
			world.setTypeId(bx, by, bz, Block.DIRT.id);
		}
		else if( id == Block.LOG.id ){
			// A log already topped with leaves is left alone, which stops the same trunk from
			// growing again.
			if( world.getTypeId(bx, by + 1, bz) == Block.LEAVES.id ){
				return;
			}
			// The block above the log and the two above that are overwritten regardless of what is
			// there; only the four side leaves check for air.
			world.setTypeId(bx, by + 1, bz, Block.LOG.id);
			world.setTypeId(bx, by + 2, bz, Block.LEAVES.id);
			world.setTypeId(bx, by + 3, bz, Block.LEAVES.id);
			if( world.getTypeId(bx + 1, by + 1, bz) == 0){
				world.setTypeId(bx + 1, by + 1, bz, Block.LEAVES.id);
			}
			if( world.getTypeId(bx - 1, by + 1, bz) == 0 ){
				world.setTypeId(bx - 1, by + 1, bz, Block.LEAVES.id);
			}
			if( world.getTypeId(bx, by + 1, bz + 1) == 0 ){
				world.setTypeId(bx, by + 1, bz + 1, Block.LEAVES.id);
			}
			if( world.getTypeId(bx, by + 1, bz - 1 ) == 0 ){
				world.setTypeId(bx, by + 1, bz - 1, Block.LEAVES.id);
			}
		}
		else if( id == Block.SAPLING.id ){
			this.growTree(world, bx, by, bz, rnd);
		}
		else if( id == Block.CROPS.id ){
			// Data 7 is written straight into the crop block.
			world.setData(bx, by, bz, 7);
		}
		else if( id == Block.SUGAR_CANE_BLOCK.id ){
			if( world.getTypeId(bx, by + 1, bz) == 0 ){
				world.setTypeId(bx, by + 1, bz, Block.SUGAR_CANE_BLOCK.id);
			}
		}
		else {
			// A snow layer is replaced in place; for any other block the target is the space above
			// it.
			if( id != Block.SNOW.id ){
				by++;
			}
			// With a 2 in 300 chance, and only below this block's height, still water is placed;
			// whatever occupies the target is overwritten.
			if( rnd.nextInt(300) <= 1 ){
				if( by < this.y ){
					world.setTypeId(bx, by, bz, Block.STATIONARY_WATER.id);
				}
			}
		}
    }

    /**
     * Radii 30, 25 and 20, as in terraformDry. Builds snow cover, turns full cover into snow
     * blocks and freezes water.
     */
    public void terraformSnow(){
		Random rnd = new Random();
    	
    	// select random block
    	int [] coords = this.getRandomBlock( this.x, this.y, this.z, 30, 25, 20);    	
		int bx = coords[0];
		int by = coords[1];
		int bz = coords[2];
		int id = world.getTypeId(bx, by, bz);
		
		// snow + snow = snow_block	
		if( id == Block.SNOW.id ){

			// only if the surrounding 5x5 area is covered with snow, otherwise fill the first gap
			int dx = -2;
			// Scans the 5x5 square at the same height in row order. The first gap gets a
			// tryPlaceSnow attempt and ends the step, even if that attempt places nothing. Only
			// when all 25 are snow does the centre become a snow block.
			for ( ; dx < 3 ; dx ++ ){
				for( int dz = -2 ; dz < 3 ; dz ++){
					int searchid = world.getTypeId( bx + dx , by, bz + dz );
					if( searchid != Block.SNOW.id ){
						this.tryPlaceSnow(bx + dx, by, bz + dz);
						return;
					}
				}
			}
			
			world.setTypeId(bx, by, bz, Block.SNOW_BLOCK.id);
			return;
		}

		// water + snow = ice
		if( world.getMaterial(bx, by, bz) == Material.WATER ){
			world.setTypeId(bx, by, bz, Block.ICE.id);
			return;
		}

		// else place some snow
		by++;
		// search top block
		for( ; ; ){
			// getRandomBlock passes over leaves when choosing the surface, so this climbs through
			// any leaves above it and tries the first position that is not leaves.
			id = world.getTypeId(bx, by, bz);
			if( id != Block.LEAVES.id ){
				this.tryPlaceSnow(bx, by, bz);
				break;				
			}
			by++;
		}
    }

    /**
     * Places a snow layer only on an empty spot that stands on a non-air block outside the list
     * below; leaves, for example, qualify.
     */
    public void tryPlaceSnow(int bx, int by, int bz){
		// snow can only be placed if the location is free
		int id = world.getTypeId(bx, by, bz);
		if( id != 0 ){
			return;
		}
		// and below there is a block available
		id = world.getTypeId(bx, by - 1, bz);
		if( id == 0 ){
			return;
		}		
		// and the block below is not one of these
		if( id == Block.SAPLING.id ||
				id == Block.YELLOW_FLOWER.id ||
				id == Block.RED_ROSE.id ||
				id == Block.BROWN_MUSHROOM.id ||
				id == Block.RED_MUSHROOM.id ||
				id == Block.STEP.id ||
				id == Block.DOUBLE_STEP.id ||
				id == Block.TORCH.id ||
				id == Block.FIRE.id ||
				id == Block.WOOD_STAIRS.id ||
				id == Block.REDSTONE_WIRE.id ||
				id == Block.CROPS.id ||
				id == Block.SIGN_POST.id ||
				id == Block.WOODEN_DOOR.id ||
				id == Block.LADDER.id ||
				id == Block.RAILS.id ||
				id == Block.COBBLESTONE_STAIRS.id ||
				id == Block.WALL_SIGN.id ||
				id == Block.LEVER.id ||
				id == Block.STONE_PLATE.id ||
				id == Block.IRON_DOOR_BLOCK.id ||
				id == Block.WOOD_PLATE.id ||
				id == Block.REDSTONE_TORCH_OFF.id||
				id == Block.REDSTONE_TORCH_ON.id||
				id == Block.STONE_BUTTON.id ||
				id == Block.SNOW.id ||
				id == Block.FENCE.id ||
				id == Block.CAKE_BLOCK.id
		){
			return;
		}
		else{
			world.setTypeId(bx, by, bz, Block.SNOW.id);
		}
    }
    
    /**
     * Radii 20 and 15 only; the zero third radius adds no offset. Each step compacts the top soil
     * or sand into cobblestone or sandstone.
     */
    public void terraformCompress(){
    	int [] coords = this.getRandomBlock( this.x, this.y, this.z, 20, 15, 0);   
		int bx = coords[0];
		int by = coords[1];
		int bz = coords[2];
		Random rnd = new Random();
		// find solid block below
		for( ; ; ){
			// Sinks through still and flowing water to the first other block.
			if( world.getTypeId(bx, by, bz) == Block.STATIONARY_WATER.id || world.getTypeId(bx, by, bz) == Block.WATER.id ){
				by=by-1;
			}else{
				break;
			}
		}
		// if already sandstone, set one block lower
		if( world.getTypeId(bx, by, bz) == Block.SANDSTONE.id || world.getTypeId(bx, by, bz) == Block.COBBLESTONE.id ){
			// Two stacked compacted blocks become one stone with air above; a single one is
			// skipped, so the layer beneath is processed instead.
			if( world.getTypeId(bx, by - 1, bz) == Block.SANDSTONE.id || world.getTypeId(bx, by - 1, bz) == Block.COBBLESTONE.id ){
				world.setTypeId(bx, by, bz, 0);
				world.setTypeId(bx, by - 1, bz, Block.STONE.id);
				return;
			}else{
				by=by-1;
			}
		}
		// make sure the stuff on the ground is gone
		int id = world.getTypeId(bx, by, bz);
		if( 
			id == Block.SAPLING.id || 
			id == Block.YELLOW_FLOWER.id || 
			id == Block.RED_ROSE.id || 
			id == Block.BROWN_MUSHROOM.id || 
			id == Block.RED_MUSHROOM.id || 
			id == Block.CROPS.id || 
			id == Block.SNOW.id || 
			id == Block.PUMPKIN.id
			){
			world.setTypeId(bx, by, bz, 0);
		}
		else if( id == Block.SNOW_BLOCK.id ){
			world.setTypeId(bx, by, bz, Block.SNOW.id);
			// no stone is pulled down for snow blocks
			return;
		}
		else if( id == Block.GRASS.id || id == Block.DIRT.id || id == Block.SOIL.id || id == Block.GRAVEL.id ){
			
			// Up to three soil-type blocks collapse into one cobblestone at the lowest of them.
			// E.g. grass over dirt over dirt leaves two air blocks above a cobblestone, while a
			// lone soil block turns into cobblestone in place.
			world.setTypeId(bx, by, bz, 0); // set to air, so the next will fall down
			
			id = world.getTypeId(bx, by - 1, bz);
			if( id == Block.GRASS.id || id == Block.DIRT.id || id == Block.SOIL.id || id == Block.GRAVEL.id ){ // soil again
				world.setTypeId(bx, by - 1, bz, 0);

				id = world.getTypeId(bx, by - 2, bz);
				if( id == Block.GRASS.id || id == Block.DIRT.id || id == Block.SOIL.id || id == Block.GRAVEL.id ){ // soil again, for increased rapidity ;-)
					world.setTypeId(bx, by - 2, bz, Block.COBBLESTONE.id); // place the third
				}else{
					world.setTypeId(bx, by - 1, bz, Block.COBBLESTONE.id); // the first and only
				}
				
			}else{
				world.setTypeId(bx, by, bz, Block.COBBLESTONE.id);
			}
			// Any compacted block that sat above is dropped into the air just made.
			this.pullStoneDown(bx, by + 1, bz);
		}
		else if( id == Block.SAND.id ){
			// turn to sandstone
			// basically works like code for dirt to stone
			world.setTypeId(bx, by, bz, 0);
			
			// Sand uses the same three-into-one compaction, producing sandstone.
			id = world.getTypeId(bx, by - 1, bz);
			if( id == Block.SAND.id ){
				// sand falls down
				world.setTypeId(bx, by - 1, bz, 0);
				
				id = world.getTypeId(bx, by - 2, bz);
				if( id == Block.SAND.id ){ // sand again
					world.setTypeId(bx, by - 2, bz, Block.SANDSTONE.id); // make the third sandstone		
				}else{
					world.setTypeId(bx, by -1, bz, Block.SANDSTONE.id); // make the second sandstone
				}				
				
			}else{
				world.setTypeId(bx, by, bz, Block.SANDSTONE.id); // same as standing on ground
			}
			this.pullStoneDown(bx, by + 1, bz);
		}
    }
    
    /**
     * the second procedure for pulling stone down
     */
    public void pullStoneDown(int bx, int by, int bz){
    	// Only sandstone or cobblestone moves; it falls one block at a time while the space below
    	// is air, e.g. cobble at 66 over air at 65 and 64 ends at 64. Other blocks are left in
    	// place.
    	if( world.getTypeId(bx, by, bz) == Block.SANDSTONE.id || world.getTypeId(bx, by, bz) == Block.COBBLESTONE.id ){
    		for( ; ; ){
    			if( world.getTypeId(bx, by - 1, bz) == 0 ){
    				// move the stone block down the hole
    				world.setTypeId(bx, by - 1, bz, world.getTypeId(bx, by, bz));
    				// set the old position to air
    				world.setTypeId(bx, by, bz, 0);
    				// go deeper
        			by-=1;
    			}else{
    				break;
    			}
    		}
    	}
    	return;
    }
    
    public void terraformHollow(){
    	// Two radii of 3 keep fresh picks within -6..+4 of this block on x and z, so the digging
    	// stays in a small area around it.
    	int [] coords = this.getRandomBlock( this.x, this.y, this.z, 3, 3, 0);   
		int bx = coords[0];
		int by = coords[1];
		int bz = coords[2];
		// find solid non air block below
		for( ; ; ){
    		// Steps down through air and through the terraformer's own on and off blocks, so the
    		// block under the machine can be reached too.
    		if( world.getTypeId(bx, by, bz) == 0 || 
    			world.getTypeId(bx, by, bz) == mod_IndustrialCraft.blockTerraOn.id || 
    			world.getTypeId(bx, by, bz) == mod_IndustrialCraft.blockTerraOff.id
    		){
    			by-=1;
    			continue;
    		}			
			break;
		}
		int id = world.getTypeId(bx, by, bz);
		// Bedrock stops the digging, so a column worked down to bedrock no longer changes.
		if( id != Block.BEDROCK.id ){
			world.setTypeId(bx, by, bz, 0);
		}		
		return;
    }
    
    public void terraformFlat(){
    	// A single radius of 10, so fresh picks fall within -10..+9 on x and z.
    	int [] coords = this.getRandomBlock( this.x, this.y, this.z, 10, 0, 0);   
		int bx = coords[0];
		int by = coords[1];
		int bz = coords[2];
		// Above this block's height, one natural block (soil, sand, gravel, log, leaves or
		// sandstone) is removed from the top; anything else is kept.
		if( by > this.y ){
			int id = world.getTypeId(bx, by, bz);
			if(id == Block.GRASS.id||
				id == Block.DIRT.id||
				id == Block.SAND.id||
				id == Block.GRAVEL.id||
				id == Block.LOG.id||
				id == Block.LEAVES.id||
				id == Block.SANDSTONE.id			
			){
				world.setTypeId(bx, by, bz, 0);
			}
			return; 
		}else{
			// find vertical air block
			for( ; ; ){
				// Descends through air and through blocks whose a() is false, never going below y
				// = 1.
				if( 
						(world.getTypeId(bx, by, bz) == 0 || // if air
						!Block.byId[world.getTypeId(bx, by, bz)].a()) && // OR if has no texture
						by != 1 // AND if block y level is not at 1
				){
					by-=1;
					continue;
				}			
				break;
			}
			// block ONE above is the surface
			by+=1;
			// The filled spot must lie below this block's height, so dirt raises low ground
			// towards that level one block at a time; otherwise the chain is broken, and the next
			// pick is fresh.
			if( by < this.y ){
				int id = world.getTypeId(bx, by, bz);
				if( 
					// no block
					id == 0 || 
					// or is water
					world.getMaterial(bx, by, bz) == Material.WATER || 
					// or is replaceable (torch or plants)
					id != 0 && !Block.byId[id].a()
				){
					world.setTypeId(bx, by, bz, Block.DIRT.id);
				}
			}else{
				// make sure no beyond range change will be ever possible
				oldCoord[0]=-1;
			}
			return;
		}
    }
    
    /**
     * returns the lowest possible block below and including the start point
     * following a column of the same block ID
     * bx,by,bz 	coords of starting block
     * id		blockid to search for, sugarcane for example
     * result:
     * 	int array {bx,by,bz}
     */
    public int [] getLowestBlock( int bx, int by, int bz, int id){
    	// Recurses down while the block below has the same id and returns the bottom of the
    	// column; e.g. sand at 64, 63 and 62 over dirt gives {bx, 62, bz}. The recursion depth
    	// equals the column height.
    	if( world.getTypeId(bx, by-1, bz) != id ){
    		return new int [] {bx,by,bz};    
    	}else{
    		return this.getLowestBlock(bx, by-1, bz, id);    		
    	}    	
    }
    
    /**
     * returns a random block at startIn vicinity of bx, by, bz (but also below)
     * with a radius range on each axis
     * make sure this procedure is as performance efficient as possible!
     * 
     * METHOD CHAINING:
     * Multiple block selections in a chain will be often grouped around a
     * central position. Those positions can often be additionally influenced
     * by randomness from the old position for better "clumping".
     * 
     * NOTE: we might need to check if the resulting position is a valid because
     * the solid one on surface might be out of range
     */
    public int [] getRandomBlock( int bx, int by, int bz, int rX, int rY, int rZ){
    	Random rnd = new Random();
    	
    	// dont allow any jump too far, by forcing a beyond reach 
    	// when more than hardcoded 8 get searches have been performed
    	if( oldCoord[0] != -1 ){
    		// Each chained call raises the counter, and once it reaches 8 the counter is reset and
    		// a fresh pick follows; starting from 0, this allows seven chained picks.
    		oldCounter++;
    		if( oldCounter < 8 ){
    			// get a pointer
    			int [] oc = oldCoord;
    			// get random offset
    			oc[0]+=rnd.nextInt(4)-2; // hard coded 4

    			//check of new location of y skipped to save resources
    			
    			oc[2]+=rnd.nextInt(4)-2; // x and z are calculated on top level.
    			
    			// x and z each move by nextInt(4) - 2, that is -2..+1, and the stored array itself
    			// is shifted, so the drift accumulates over the chain; the radii passed in are not
    			// used on this path.
    			bx = oc[0];
    			bz = oc[2];

    	    	int id;
	    		// Scans down from 127 for the first block not in the list; if none is found above
	    		// y = 2, the resulting height is 1.
	    		int by2 = 127;
    			for( ; by2 > 1 ; by2--){
    	    		id = world.getTypeId(bx, by2, bz);
    	    		if (
	    				(
	        				id != 0 && // no air 
	        				id != 18 && // no leaves transparent
	        				id != 50 && // no torch
	        				id != 51 && // no fire
	        				id != 55 && // no redstone
	        				id != 63 && // no signp
	        				id != 65 && // no ladder
	        				id != 66 && // no rails
	        				id != 68 && // no signs
	        				id != 69 && // no lever
	        				id != 70 && // no stonep
	        				id != 72 && // no woodp
	        				id != 75 && // no redstone torch off
	        				id != 76 && // no redstone torch on
	        				id != 77 && // no button
	        				id != 85 && // no fence
	        				id != 90 && // no portal
		    				id != 92 && id != 93 && id != 94
	        			) 
	    			){
    	    			break;
    	    		}
    			}

    			oc[1] = by2;
    			
    			// Returns the shared oldCoord array itself; the routines copy its values into
    			// locals before changing anything.
    			return oc; // should be in bounds
    		}else{
    			oldCounter = 0; 
    		}
    	}
    	
    	if( rX > 0 ){
    		// Each non-zero radius r adds nextInt(2r) - r, i.e. -r..r-1, to both x and z; the
    		// height comes only from the scan below, so by is not used.
    		bx+= rnd.nextInt(rX*2)-rX;
    		bz+= rnd.nextInt(rX*2)-rX;
    	}
    	if( rY > 0 ){
    		bx+= rnd.nextInt(rY*2)-rY;
    		bz+= rnd.nextInt(rY*2)-rY;
    	}
    	if( rZ > 0 ){
    		bx+= rnd.nextInt(rZ*2)-rZ;
    		bz+= rnd.nextInt(rZ*2)-rZ;
    	}
    	
    	int id;
		int by2 = 127;
		for( ; by2 > 1 ; by2--){
    		id = world.getTypeId(bx, by2, bz);
    		if (
				(
	    			id != 0 && // no air 
	    			(by2 > 1) && 
	    			id != 18 && // no leaves transparent
	    			id != 50 && // no torch
	    			id != 51 && // no fire
	    			id != 55 && // no redstone
	    			id != 63 && // no signp
	    			id != 65 && // no ladder
	    			id != 66 && // no rails
	    			id != 68 && // no signs
	    			id != 69 && // no lever
	    			id != 70 && // no stonep
	    			id != 72 && // no woodp
	    			id != 75 && // no redstone torch off
	    			id != 76 && // no redstone torch on
	    			id != 77 && // no button
	    			id != 85 && // no fence
	    			id != 90 && // no portal
					id != 92 && id != 93 && id != 94
    			) 
			){
	    			break;
	    		}
		}
    	
    	// A new array is stored so that the following calls chain from this pick.
    	oldCoord = new int [] {bx,by2,bz};
    	return oldCoord;
    }
    
}
