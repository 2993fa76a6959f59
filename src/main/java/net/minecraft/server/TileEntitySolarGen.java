/*
 * Processes items through ChargerRecipes on power that comes from the sky: while slot 1 is empty,
 * world.d() is true and the column above is clear, each refill gives one tick of burn time. That
 * burn time drives either processing, where furnaceCookTime counts up to 10000 and smeltItem then
 * turns the slot 0 item into its result in slot 2, or, when nothing can be processed and the block
 * is connected, one unit of charge per burning tick through ElectricCurrent. An akkuFull in slot 2
 * is passed to an adjacent chest or dropped into the world.
 */
package net.minecraft.server;

public class TileEntitySolarGen extends TileEntity
    implements IInventory
{

    public ItemStack[] getContents() {
    	return furnaceItemStacks;
    }
    
    public void i()
    {
    	if (world != null)
    		world.b(x, y, z, this);
	}


	public TileEntitySolarGen()
    {
        
    }
    
    /**
     * Slot 0 is the input, slot 1 must be empty for any burn time to be granted, and slot 2 holds
     * the output.
     */
    private ItemStack furnaceItemStacks[] = new ItemStack[3];
    /**
     * Refilled only from getItemBurnTime, which yields 0 or 1.
     */
    public int furnaceBurnTime = 0;
    public int currentItemBurnTime = 0;
    public int furnaceCookTime = 0;

    public int getSize()
    {
        return furnaceItemStacks.length;
    }

    public ItemStack getItem(int i)
    {
        return furnaceItemStacks[i];
    }

    /**
     * Hands over the whole stack when j covers its count; otherwise returns what a(j) yields and
     * clears the slot if it has reached zero.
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
     * The stack is stored first and then capped at 64 in place.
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
        return "Solar Collector";
    }

    @Override
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.l("Items");
        // Replaces the whole array, so unsaved slots load empty; Slot bytes outside 0 to 2 are
        // skipped.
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
    	// Set to 1 so getBurnTimeRemainingScaled divides by the one-tick refill size.
    	currentItemBurnTime = 1;
    }

    @Override
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        // Both counters are cast to short; furnaceCookTime never passes 10000 in the tick logic,
        // so it fits.
        nbttagcompound.a("BurnTime", (short)furnaceBurnTime);
        nbttagcompound.a("CookTime", (short)furnaceCookTime);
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

    public int getCookProgressScaled(int i)
    {
        // Scales progress against the 10000-tick cycle: furnaceCookTime 2500 with i 24 gives 6.
        return (furnaceCookTime * i) / 10000;
    }

    public int getBurnTimeRemainingScaled(int i)
    {
        // A zero divisor is replaced with 10000 and kept, so later calls divide by 10000 until a
        // refill sets a new value.
        if(currentItemBurnTime == 0)
        {
            currentItemBurnTime = 10000;
        }
        return (furnaceBurnTime * i) / currentItemBurnTime;
    }

    public boolean isBurning()
    {
        return furnaceBurnTime > 0;
    }

    @Override
    public void g_()
    {
    	// Does nothing when another tile entity has replaced this one at its position.
    	if (world.getTileEntity(this.x, this.y, this.z) != this) return;
        boolean wasBurning = furnaceBurnTime > 0;
        boolean changed = false;
        if(furnaceBurnTime > 0)
        {
            furnaceBurnTime--;
        }
        if(!world.isStatic)
        {
        	// A new tick of power is drawn only once burn time has run out and there is either
        	// something to process or a connection; canSmelt can be called here and again below,
        	// and each call may move an akkuFull out of slot 2.
        	if((furnaceBurnTime == 0 && canSmelt()) || (furnaceBurnTime == 0 && isConnected()))
            {
                // Both fields get the same value, 0 or 1.
                currentItemBurnTime = furnaceBurnTime = getItemBurnTime(furnaceItemStacks[1]);
                if(furnaceBurnTime > 0)
                {
                	changed = true;
                	
                    if(furnaceItemStacks[1] != null)
                    {
                        if(furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.akkuFull.id)
                        {
                        	furnaceItemStacks[1].id = mod_IndustrialCraft.akkuEmpty.id;
                        }
                        else
                        {
                        	furnaceItemStacks[1].count--;
                        }
                        if(furnaceItemStacks[1].count == 0)
                        {
                            furnaceItemStacks[1] = null;
                        }
                    }
                }
            }
            // Processing comes first: each burning tick with a valid input adds one, and at 10000
            // the counter resets and one item is produced.
            if(isBurning() && canSmelt())
            {
            	furnaceCookTime++;
                if(furnaceCookTime == 10000)
                {
                    furnaceCookTime = 0;
                    smeltItem();
                    changed = true;
                }
            } else
            {
            	// A burning, connected block sends one unit of charge only when processing is not
            	// possible.
            	if (isBurning() && isConnected()) ElectricCurrent.sendCharge(world, x, y, z, 1);
            	
                // Progress is discarded only when the input slot is empty; a blocked output keeps
                // it.
                if(furnaceItemStacks[0] == null)
                {
                    furnaceCookTime = 0;
                }
            }
            // Any switch between burning and not burning updates the block state.
            if(wasBurning != furnaceBurnTime > 0)
            {
            	changed = true;
                BlockSolarGen.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
            }
        }
        if(changed)
        {
            i();
        }
    }
    
    public boolean isConnected()
    {
    	return ElectricCurrent.isBlockConnected(world, x, y, z);
    }

    /**
     * False with no input or no recipe, true with an empty output, and otherwise true only if the
     * output has the same material and its count is below both 64 and its own limit, or below the
     * result's limit.
     */
    private boolean canSmelt()
    {
        if(furnaceItemStacks[0] == null)
        {
            return false;
        }
        ItemStack itemstack = ChargerRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
        if(itemstack == null) return false;
        if(furnaceItemStacks[2] == null) return true;
        // This case has side effects: a fresh akkuFull goes to an adjacent chest or, if that
        // fails, is dropped at the block with a pickup delay of 10, and in either case slot 2 is
        // cleared and true is returned.
        if(furnaceItemStacks[2].id == mod_IndustrialCraft.akkuFull.id && (furnaceItemStacks[0].id == mod_IndustrialCraft.akkuEmpty.id || mod_IndustrialCraft.generatorDropAll))
        {
        	if (tryDropInChest(new ItemStack(mod_IndustrialCraft.akkuFull)))
        	{
        		furnaceItemStacks[2] = null;
        		return true;
        	}
        	
            EntityItem entityitem = new EntityItem(world, x, y, z, new ItemStack(mod_IndustrialCraft.akkuFull));
            entityitem.pickupDelay = 10;
            world.addEntity(entityitem);
            furnaceItemStacks[2] = null;
            return true;
        }
        
        if(!furnaceItemStacks[2].doMaterialsMatch(itemstack)) return false;
        if(furnaceItemStacks[2].count < getMaxStackSize() && furnaceItemStacks[2].count < furnaceItemStacks[2].getMaxStackSize())
        {
            return true;
        } else
        {
            return furnaceItemStacks[2].count < itemstack.getMaxStackSize();
        }
    }

    /**
     * Re-checks canSmelt, which can itself clear slot 2. An empty output then gets a copy of the
     * result and a same-id output grows by one, while the input loses one item.
     */
    public void smeltItem()
    {
        if(!canSmelt())
        {
            return;
        }
        
        ItemStack itemstack = ChargerRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
        
        if(furnaceItemStacks[2] == null) furnaceItemStacks[2] = itemstack.cloneItemStack();
        else if(furnaceItemStacks[2].id == itemstack.id) furnaceItemStacks[2].count++;
        
        furnaceItemStacks[0].count--;
        if(furnaceItemStacks[0].count <= 0)
        {
            furnaceItemStacks[0] = null;
        }
    }

    /**
     * Yields 1 only when the given stack is null, world.d() is true and unobstructed holds at this
     * block; any item gives 0.
     */
    private int getItemBurnTime(ItemStack itemstack)
    {
        if(itemstack != null)
        {
            return 0;
        }
        if (world.d() && unobstructed(x, y, z)) {return 1;}
        else return 0;
    }

    // True when every block above is air, glass, glass alloy or shield
    public boolean unobstructed(int i, int j, int k) {
		// j is raised before each check, so heights j+1 through 128 are examined: for a block at
		// 64 that is 65 to 128, and a start at 128 or above returns true at once.
		while (j < 128) {
			if (world.getTypeId(i, ++j, k) != 0 
					&& world.getTypeId(i, j, k) != Block.GLASS.id 
					&& world.getTypeId(i, j, k) != mod_IndustrialCraft.glassAlloy.id 
					&& world.getTypeId(i, j, k) != mod_IndustrialCraft.blockShield.id)
			 return false;
		}
		return true;
	}


	/**
	 * Usable only while this object is still at its position and entityhuman.e of the block centre
	 * is at most 64.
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
    
	/**
	 * Uses the first chest found in the order above, below, +x, -x, +z, -z and returns that
	 * chest's putInChest result; a failure there returns false without trying the others, and so
	 * does having no chest.
	 */
	public boolean tryDropInChest(ItemStack item)
    {
        if (world.getTileEntity(x, y + 1, z) instanceof TileEntityChest)
		{
			TileEntityChest chest = (TileEntityChest) world.getTileEntity(x, y + 1, z);
		
			return mod_IndustrialCraft.putInChest(chest, item);
		}
          		 
		 if (world.getTileEntity(x, y - 1, z) instanceof TileEntityChest)
		 {
			 TileEntityChest chest = (TileEntityChest) world.getTileEntity(x, y - 1, z);
		
			 return mod_IndustrialCraft.putInChest(chest, item);
		 }
		 
		 if (world.getTileEntity(x + 1, y, z) instanceof TileEntityChest)
		 {
			 TileEntityChest chest = (TileEntityChest) world.getTileEntity(x + 1, y, z);
		
			 return mod_IndustrialCraft.putInChest(chest, item);
		 }
		 
		 if (world.getTileEntity(x - 1, y, z) instanceof TileEntityChest)
		 {
			 TileEntityChest chest = (TileEntityChest) world.getTileEntity(x - 1, y, z);
		
			 return mod_IndustrialCraft.putInChest(chest, item);
		}
		 
		 if (world.getTileEntity(x, y, z + 1) instanceof TileEntityChest)
		 {
			 TileEntityChest chest = (TileEntityChest) world.getTileEntity(x, y, z + 1);
		
			 return mod_IndustrialCraft.putInChest(chest, item);
		}
         
		 if (world.getTileEntity(x, y, z - 1) instanceof TileEntityChest)
		 {
			 TileEntityChest chest = (TileEntityChest) world.getTileEntity(x, y, z - 1);
			
		     return mod_IndustrialCraft.putInChest(chest, item);
         }
	return false;
    }
    
}
