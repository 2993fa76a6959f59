/*
 * Runs a three-slot machine that turns the item in slot 0 into its CrystalRecipes result in slot
 * 2. Each result is paid for with burn ticks from the item in slot 1 or from a stored charge. g_
 * drives each tick: it lowers burn time, refuels when it reaches zero, and advances a 3200-tick
 * cook counter that calls smeltItem when it completes. canSmelt gates each of these steps and can
 * itself clear the output slot. All of them share furnaceItemStacks with the inventory accessors
 * and with the save and load pair b and a.
 */
package net.minecraft.server;

public class TileEntityCryGen extends TileEntity implements IInventory
{
	public ItemStack[] getContents() { return furnaceItemStacks ; }
	
	 /**
	  * chargePoints must reach chargened (125) before stored charge can power a cycle. That cycle
	  * lasts chargegives (10) burn ticks and resets chargePoints to 0. While currentPowered is
	  * set, getBurnTimeRemainingScaled reports a full gauge.
	  */
	 public int chargened = 125;
	 public int chargegives = 10;
	 public boolean currentPowered = false;
	 public int chargePoints = 0;
	    /**
	     * Calls world.b with this entity's position only when a world is attached; g_ calls it at
	     * the end of any tick that changed state.
	     */
	    public void i()
	    {
	        if (world != null)
	        {
	            world.b(x, y, z, this);
	        }
	    }

    /**
     * Slot 0 holds the input, slot 1 the fuel item and slot 2 the output, and getSize reports the
     * array length of 3.
     */
    private ItemStack furnaceItemStacks[];
    public int furnaceBurnTime;
    public int currentItemBurnTime;
    public int furnaceCookTime;

    public TileEntityCryGen()
    {
        furnaceItemStacks = new ItemStack[3];
        furnaceBurnTime = 0;
        currentItemBurnTime = 0;
        furnaceCookTime = 0;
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
     * When slot i holds j or fewer items, the whole stack object is handed over and the slot
     * emptied. Otherwise ItemStack.a(j) takes the part, and the slot is cleared if that left it at
     * zero. An empty slot yields null.
     */
    public ItemStack splitStack(int i, int j)
    {
        if (furnaceItemStacks[i] != null)
        {
            if (furnaceItemStacks[i].count <= j)
            {
                ItemStack itemstack = furnaceItemStacks[i];
                furnaceItemStacks[i] = null;
                return itemstack;
            }

            ItemStack splitPart = furnaceItemStacks[i].a(j);

            if (furnaceItemStacks[i].count == 0)
            {
                furnaceItemStacks[i] = null;
            }

            return splitPart;
        }
        else
        {
            return null;
        }
    }

    /**
     * The clamp changes the passed stack itself, so a stack of 70 placed here becomes 64.
     */
    public void setItem(int i, ItemStack itemstack)
    {
        furnaceItemStacks[i] = itemstack;

        if (itemstack != null && itemstack.count > getMaxStackSize())
        {
            itemstack.count = getMaxStackSize();
        }
    }

    public String getName()
    {
        return "Crystal Charger";
    }

    /**
     * Slots are rebuilt from the Items list, and any entry whose Slot byte lies outside 0..2 is
     * skipped. currentItemBurnTime is not stored, so it is recomputed from the fuel now in slot 1.
     */
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.l("Items");
        furnaceItemStacks = new ItemStack[getSize()];

        for (int i = 0; i < nbttaglist.c(); i++)
        {
            NBTTagCompound itemTag = (NBTTagCompound)nbttaglist.a(i);
            byte slot = itemTag.c("Slot");

            if (slot >= 0 && slot < furnaceItemStacks.length)
            {
                furnaceItemStacks[slot] = new ItemStack(itemTag);
            }
        }

        furnaceBurnTime = nbttagcompound.d("BurnTime");
        furnaceCookTime = nbttagcompound.d("CookTime");
        chargePoints = nbttagcompound.e("ChargePoints");
        currentPowered = nbttagcompound.c("Powered") == 1;
        currentItemBurnTime = getItemBurnTime(furnaceItemStacks[1]);
    }

    /**
     * Burn and cook times are written as shorts, the stored charge as an int and the powered flag
     * as a byte, and each non-empty slot gets one tag that carries its index as a byte.
     */
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        nbttagcompound.a("BurnTime", (short)furnaceBurnTime);
        nbttagcompound.a("CookTime", (short)furnaceCookTime);
        nbttagcompound.a("ChargePoints", chargePoints);
        nbttagcompound.a("Powered", (byte)(currentPowered ? 1 : 0));
        NBTTagList nbttaglist = new NBTTagList();

        for (int i = 0; i < furnaceItemStacks.length; i++)
        {
            if (furnaceItemStacks[i] != null)
            {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.a("Slot", (byte)i);
                furnaceItemStacks[i].a(itemTag);
                nbttaglist.a(itemTag);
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
        return (furnaceCookTime * i) / 3200;
    }

    /**
     * A zero currentItemBurnTime is replaced by 3200 and kept in the field, which avoids dividing
     * by zero. For example, 25 ticks left from a redstone's 50 on a scale of 14 gives 25*14/50 =
     * 7.
     */
    public int getBurnTimeRemainingScaled(int i)
    {
    	if(currentPowered)
    	{
    		return i;
    	}
        if (currentItemBurnTime == 0)
        {
            currentItemBurnTime = 3200;
        }

        return (furnaceBurnTime * i) / currentItemBurnTime;
    }

    public boolean isBurning()
    {
        return furnaceBurnTime > 0;
    }

    /**
     * Does nothing if this entity is no longer the one at its position. Burn time drops only on
     * ticks where canSmelt passes, so an idle machine keeps its fuel.
     */
    public void g_()
    {
        if (world.getTileEntity(x, y, z) != this)
        {
            return;
        }
        if(chargePoints >= chargened) 
        {
        	currentPowered = true;
        }
        boolean wasBurning = furnaceBurnTime > 0;
        boolean changed = false;

        if (furnaceBurnTime > 0 && canSmelt())
        {
            furnaceBurnTime--;
        }

        if (!world.isStatic)
        {
        	// The charge branch runs before the fuel branch. Because it sets burn time to 10, the
        	// fuel branch then sees a non-zero value and leaves slot 1 untouched.
        	if (furnaceBurnTime == 0 && canSmelt() && chargePoints >= chargened)
        	{
        		currentPowered = true;
        		chargePoints = 0;
        		currentItemBurnTime = furnaceBurnTime = chargegives;
        	}
        	if (furnaceBurnTime == 0 && canSmelt())
        	{
                // Redstone gives 50 ticks, and akkuFull or itemOneBattery gives 800. One result
                // needs 3200 ticks, so it takes 3200/50 = 64 redstone.
                currentItemBurnTime = furnaceBurnTime = getItemBurnTime(furnaceItemStacks[1]);

                if (furnaceBurnTime > 0)
                {
                	currentPowered = false;
                    changed = true;

                    if (furnaceItemStacks[1] != null)
                    {
                    	// a full accumulator is emptied instead of consumed
                    	if(furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.akkuFull.id)
                    	{
                    		furnaceItemStacks[1].id = mod_IndustrialCraft.akkuEmpty.id;
                    	}
                    	else
                    	{
                            furnaceItemStacks[1].count--;
                    	}
                    	
                        if (furnaceItemStacks[1].count == 0)
                        {
                            furnaceItemStacks[1] = null;
                        }
                    }
                }
            }
            
            // Cook time advances once per tick while fuel and a valid recipe are both present, and
            // at 3200 it wraps to 0 and smeltItem runs. If either is missing, currentPowered is
            // cleared, and progress is kept unless the input slot is empty.
            if (isBurning() && canSmelt())
            {
                furnaceCookTime++;

                if (furnaceCookTime == 3200)
                {
                    furnaceCookTime = 0;
                    smeltItem();
                    changed = true;
                }
            }
            else
            {
            	currentPowered = false;
                if (furnaceItemStacks[0] == null)
                {
                    furnaceCookTime = 0;
                }
            }
            // The value captured before the decrement is compared here, so the block state is
            // updated only when burning starts or stops within this tick.
            if (wasBurning != furnaceBurnTime > 0)
            {
                changed = true;
                BlockCryGen.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
            }
        }

        if (changed)
        {
            i();
        }
    }

    /**
     * Called several times per tick, and not free of side effects: when the output holds a charged
     * crystal, it can move that crystal out and return true.
     */
    private boolean canSmelt()
    {
        if (furnaceItemStacks[0] == null)
        {
            return false;
        }

        ItemStack itemstack = CrystalRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].id);
        if (itemstack == null)
        {
            return false;
        }

        if (furnaceItemStacks[2] == null)
        {
            return true;
        }
        
        // a charged crystal in the output is moved to an adjacent chest or dropped to free the slot
        if(furnaceItemStacks[2].id == mod_IndustrialCraft.itemCrystalCharged.id && (furnaceItemStacks[0].id == mod_IndustrialCraft.itemCrystal.id || mod_IndustrialCraft.generatorDropAll) )
        {
        	// A new stack of one charged crystal is offered, not the stack held in slot 2. Either
        	// way, slot 2 ends empty and true is returned.
        	if(tryDropInChest(new ItemStack(mod_IndustrialCraft.itemCrystalCharged)))
        	{
        		furnaceItemStacks[2] = null;
        		return true;
        	}
        	EntityItem entityitem;
        	entityitem = new EntityItem(world,x,y,z,new ItemStack(mod_IndustrialCraft.itemCrystalCharged));
       		entityitem.pickupDelay = 10;
       		world.addEntity(entityitem);
       		furnaceItemStacks[2] = null;
       		return true;
        }

        if (!furnaceItemStacks[2].doMaterialsMatch(itemstack))
        {
            return false;
        }

        // For a matching output, room remains while its count is under both 64 and its own stack
        // limit; otherwise the recipe result's stack limit decides.
        if (furnaceItemStacks[2].count < getMaxStackSize() && furnaceItemStacks[2].count < furnaceItemStacks[2].getMaxStackSize())
        {
            return true;
        }

        return furnaceItemStacks[2].count < itemstack.getMaxStackSize();
    }

    /**
     * canSmelt is checked again here. The recipe result is then copied into an empty slot 2, or
     * its count is added when the ids match, and one input item is taken, clearing slot 0 at zero
     * or below.
     */
    public void smeltItem()
    {
        if (!canSmelt())
        {
            return;
        }

        ItemStack itemstack = CrystalRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].id);

        if (furnaceItemStacks[2] == null)
        {
            furnaceItemStacks[2] = itemstack.cloneItemStack();
        }
        else if (furnaceItemStacks[2].id == itemstack.id)
        {
            furnaceItemStacks[2].count += itemstack.count;
        }

        furnaceItemStacks[0].count--;

        if (furnaceItemStacks[0].count <= 0)
        {
            furnaceItemStacks[0] = null;
        }
    }

    private int getItemBurnTime(ItemStack itemstack)
    {
        if (itemstack == null)
        {
            return 0;
        }

        int i = itemstack.getItem().id;

        if (i == Item.REDSTONE.id)
        {
            return 50;
        }
        else
        {
           if( i == mod_IndustrialCraft.akkuFull.id)
           {
        	   return 800;
           }
           if( i == mod_IndustrialCraft.itemOneBattery.id)
           {
        	   return 800;
           }	   
        	else
        	{
                return 0;
        	}
        }
    }

    /**
     * Use is allowed only while this entity is still at its position and entityhuman.e to the
     * block centre is at most 64.
     */
    public boolean a_(EntityHuman entityhuman)
    {
        if (world.getTileEntity(x, y, z) != this)
        {
            return false;
        }

        return entityhuman.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
    }
    
    // puts the stack into the first chest found next to this block
    public boolean tryDropInChest(ItemStack itemstack)
    {
		// Checks above, below, +x, -x, +z and then -z, and returns putInChest's result for the
		// first chest found. A false result there is returned without trying the others, and with
		// no adjacent chest the method returns false.
		if (world.getTileEntity(x, y + 1, z) instanceof TileEntityChest)
		{
			TileEntityChest chest1 = (TileEntityChest)world.getTileEntity(x, y + 1, z);
			return mod_IndustrialCraft.putInChest(chest1,itemstack);
		}
		else
		{
			if (world.getTileEntity(x, y - 1, z) instanceof TileEntityChest)
			{
				TileEntityChest chest1 = (TileEntityChest)world.getTileEntity(x, y - 1, z);
				return mod_IndustrialCraft.putInChest(chest1,itemstack);
			}
			else
			{
				if (world.getTileEntity(x + 1, y, z) instanceof TileEntityChest)
				{
					TileEntityChest chest1 = (TileEntityChest)world.getTileEntity(x + 1, y, z);
					return mod_IndustrialCraft.putInChest(chest1,itemstack);
				}
				else
				{
					if (world.getTileEntity(x - 1, y, z) instanceof TileEntityChest)
					{
						TileEntityChest chest1 = (TileEntityChest)world.getTileEntity(x - 1, y, z);
						return mod_IndustrialCraft.putInChest(chest1,itemstack);
					}
					else
					{
						if (world.getTileEntity(x, y, z + 1) instanceof TileEntityChest)
						{
							TileEntityChest chest1 = (TileEntityChest)world.getTileEntity(x , y, z+1);
							return mod_IndustrialCraft.putInChest(chest1,itemstack);
						}
						else
						{
							if (world.getTileEntity(x, y, z -1) instanceof TileEntityChest)
							{
								TileEntityChest chest1 = (TileEntityChest)world.getTileEntity(x , y, z-1);
								return mod_IndustrialCraft.putInChest(chest1,itemstack);

						    }
                        }
					}
				}	
			}
		}
    	return false;
    }
}
