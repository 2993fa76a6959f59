/*
 * Runs a furnace-style machine: slot 0 holds the input, slot 1 the fuel and slot 2 the output, and
 * ExtractorRecipes maps the input item id to its result. Each tick, g_ burns furnaceBurnTime down
 * only while canSmelt holds. On the server it refuels either from chargePoints reaching chargened
 * or from the fuel slot, then advances furnaceCookTime until 250 ticks finish one item through
 * smeltItem. When the running state flips, BlockExtractor updates the block, and any change leads
 * to a call to i().
 */
package net.minecraft.server;

public class TileEntityExtractor extends TileEntity implements IInventory
{
	/**
	 * Charge needed to run without fuel. With energyDifficulty 2 this is 626 points, which buys
	 * chargegives, that is 250 ticks or exactly one item.
	 */
	public int chargened = 313 * mod_IndustrialCraft.energyDifficulty;
	public int chargegives = 250;
	/**
	 * Set while running on stored charge; getBurnTimeRemainingScaled then reports a full gauge.
	 */
	public boolean currentPowered = false;
	/**
	 * Only reset to 0 in this class; once it reaches chargened, g_ can start a charge run.
	 */
	public int chargePoints = 0;
    /**
     * The ItemStacks held in the slots of the extractor
     */
    private ItemStack furnaceItemStacks[];

    /**
     * The number of ticks that the extractor will keep running
     */
    public int furnaceBurnTime;

    /**
     * The number of ticks that a fresh copy of the current fuel item would keep the extractor running for
     */
    public int currentItemBurnTime;

    /**
     * The number of ticks that the current item has been processed for
     */
    public int furnaceCookTime;

    public ItemStack[] getContents()
    {
        return furnaceItemStacks;
    }

    public void i()
    {
        if(world != null)
        {
            world.b(x, y, z, this);
        }
    }

    public TileEntityExtractor()
    {
    	furnaceBurnTime = 0;
    	currentItemBurnTime = 0;
    	furnaceCookTime = 0;
    	furnaceItemStacks = new ItemStack[3];
    }

    /**
     * Returns the number of slots in the inventory
     */
    public int getSize()
    {
    	return furnaceItemStacks.length;
    }

    /**
     * Returns the stack in slot i
     */
    public ItemStack getItem(int i)
    {
        return furnaceItemStacks[i];
    }

    /**
     * Removes up to j items from slot i and returns them as a new item stack.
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
     * Sets the given item stack to the specified slot in the inventory (can be crafting or armor sections). 
     */
    public void setItem(int i, ItemStack itemstack)
    {
    	furnaceItemStacks[i] = itemstack;
        if(itemstack != null && itemstack.count > getMaxStackSize())
        {
            itemstack.count = getMaxStackSize();
        }
    }
    
    /**
     * Returns the name of the inventory
     */
    public String getName()
    {
        return "Extractor";
    }

    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.l("Items");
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
        // The fuel time is not saved, so it is recomputed from the current fuel slot, divided by
        // energyDifficulty as when fuelling. It is 0 for an empty slot, and the scaled gauge then
        // falls back to a 250-tick scale.
        currentItemBurnTime = getItemBurnTime(furnaceItemStacks[1]) / mod_IndustrialCraft.energyDifficulty;
    }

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

    /**
     * Returns the maximum stack size for a inventory slot.
     */
    public int getMaxStackSize()
    {
        return 64;
    }

    /**
     * Returns an integer between 0 and the passed value representing how close the current item is to being completely
     * processed
     */
    public int getCookProgressScaled(int i)
    {
        // 250 is the number of ticks per item used in g_. Example: a cook time of 125 with i = 24
        // gives 12.
        return (furnaceCookTime * i) / 250;
    }

    /**
     * Returns the remaining run time scaled to the passed value; the full value while running on stored charge
     */
    public int getBurnTimeRemainingScaled(int i)
    {
    	if(currentPowered)
    	{
    		return i;
    	}
    	
        // Guards the division: with no known fuel time, the full scale is taken as 250 ticks.
        // Example: furnaceBurnTime 125 with i = 14 gives 7.
        if(currentItemBurnTime == 0)
        {
            currentItemBurnTime = 250;
        }
        return (furnaceBurnTime * i) / currentItemBurnTime;
    }

    /**
     * Returns true if the extractor is currently running
     */
    public boolean isBurning()
    {
        return furnaceBurnTime > 0;
    }

	@Override
    public void g_()
    {
        if(world.getTileEntity(x, y, z) != this)
        {
            return;
        }
        
        // This runs on the client too, but only the server branch below resets chargePoints.
        if(chargePoints >= chargened)
        {
        	currentPowered = true;
        }

        boolean wasBurning = furnaceBurnTime > 0;
        boolean changed = false;
        // Burn time counts down only while an item can be processed, so fuel is not used up while
        // the machine is idle or the output is full.
        if(furnaceBurnTime > 0 && canSmelt())
        {
        	furnaceBurnTime--;
        }
        
        if(!world.isStatic)
        {
        	
    		// Stored charge is used before fuel. Granting chargegives ticks makes furnaceBurnTime
    		// non-zero, so the fuel branch below is skipped on this tick.
    		if(furnaceBurnTime == 0 && canSmelt() && chargePoints >= chargened)
    		{
          	  currentPowered = true;
          	  chargePoints = 0;
          	  currentItemBurnTime = furnaceBurnTime = chargegives;
    		}
    		
        	if(furnaceBurnTime == 0 && canSmelt())
            {
        		// Example: redstone gives 500 ticks, so with energyDifficulty 2 it runs for 250,
        		// which is one item. An item with no burn time gives 0, and nothing is consumed.
        		currentItemBurnTime = furnaceBurnTime = getItemBurnTime(furnaceItemStacks[1]) / mod_IndustrialCraft.energyDifficulty;
        		
                if(furnaceBurnTime > 0)
                {
                	
                	currentPowered = false;
                    changed = true;
                    if(furnaceItemStacks[1] != null)
                    {
                    	// Burning fuel also discards any charge gathered so far.
                    	chargePoints = 0;
                    	// A full battery is turned into an empty one instead of being consumed
                    	if(furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.akkuFull.id)
                    	{
                    		// Only the id changes and the count stays, so the check below does not
                    		// empty the slot.
                    		furnaceItemStacks[1].id = mod_IndustrialCraft.akkuEmpty.id;
                    	} else {
                    		furnaceItemStacks[1].count--;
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
                // Progress advances only while running and able to process. Any stop resets it to
                // 0, so partial progress is lost.
                furnaceCookTime++;
                if(furnaceCookTime == 250)
                {
                    furnaceCookTime = 0;
                    smeltItem();
                    changed = true;
                }
            } else
            {
            	currentPowered = false;
                furnaceCookTime = 0;
            }
            if(wasBurning != furnaceBurnTime > 0)
            {
                changed = true;
                BlockExtractor.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
            }
        }
        
        if(changed)
        {
            i();
        }

    }

    /**
     * True when the input has a recipe and the output slot is either empty or holds a matching
     * item below both 64 and its own stack limit. Failing that, it falls back to comparing the
     * count with the recipe result's stack limit.
     */
    public boolean canSmelt()
    {
        if(furnaceItemStacks[0] == null)
        {
            return false;
        }
        ItemStack itemstack = ExtractorRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
        if(itemstack == null)
        {
            return false;
        }
        if(furnaceItemStacks[2] == null)
        {
            return true;
        }
        if(!furnaceItemStacks[2].doMaterialsMatch(itemstack))
        {
            return false;
        }
        
        if(furnaceItemStacks[2].count < getMaxStackSize() && furnaceItemStacks[2].count < furnaceItemStacks[2].getMaxStackSize()){
        	return true;
        }
        return furnaceItemStacks[2].count < itemstack.getMaxStackSize();
    }

    /**
     * Turn one item from the source stack into the appropriate extracted item in the result stack
     */
    public void smeltItem()
    {
        // Rechecked so that a direct call does nothing without a recipe or room in the output.
        if(!canSmelt())
        {
            return;
        }
        
        ItemStack itemstack = ExtractorRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
        if(furnaceItemStacks[2] == null)
        {
        	// A copy goes into the slot, so later count changes touch only the copy.
        	furnaceItemStacks[2] = itemstack.cloneItemStack();
        } else
        if(furnaceItemStacks[2].id == itemstack.id)
        {
        	// An existing output stack grows by one item per operation.
        	furnaceItemStacks[2].count++;
        }
        
        // Each result uses up one input item, and an emptied slot is cleared.
        furnaceItemStacks[0].count--;
        if(furnaceItemStacks[0].count <= 0)
        {
        	furnaceItemStacks[0] = null;
        }
        
    }

    /**
     * Returns the number of ticks that the supplied fuel item will keep the extractor running, or 0 if the item isn't
     * fuel
     */
    private int getItemBurnTime(ItemStack itemstack)
    {
        if(itemstack == null)
        {
            return 0;
        }
        // Full batteries and the other battery give 8000 ticks each and redstone gives 500;
        // anything else is not fuel.
        int itemID = itemstack.getItem().id;
        if(itemID == Item.REDSTONE.id)
        {
            return 500;
        }
        if(itemID == mod_IndustrialCraft.akkuFull.id)
        {
            return 8000;
        }
        if(itemID == mod_IndustrialCraft.itemOneBattery.id)
        {
            return 8000;
        } else
        {
            return 0;
        }
    }

    /**
     * Returns whether the player is close enough to use this block
     */
    public boolean a_(EntityHuman entityhuman)
    {
        if(world.getTileEntity(x, y, z) != this)
        {
            return false;
        } else
        {
            return entityhuman.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
        }
    }
}
