/*
 * Runs a three-slot furnace: the FurnaceRecipes result of slot 0 goes into slot 2 after 140 cook
 * ticks. Each cook is paid for with burn ticks from the energy item in slot 1, divided by
 * energyDifficulty, or with a stored charge. g_ drives each tick, canSmelt gates burning,
 * refuelling and cooking, and smeltItem moves one item from input to output. All of them share
 * furnaceItemStacks and the burn and cook counters.
 */
package net.minecraft.server;

public class TileEntityElecFurnace extends TileEntity implements IInventory
{
	public ItemStack[] getContents() { return furnaceItemStacks ; }
	
	 /**
	  * The threshold scales with energyDifficulty, so a difficulty of 2 needs 626 chargePoints. A
	  * charged cycle gives 140 burn ticks, exactly one cook.
	  */
	 public int chargened = 313*mod_IndustrialCraft.energyDifficulty;
	 public int chargegives = 140;
	 public boolean currentPowered = false;
	 public int chargePoints = 0;
	    public void i()
	    {
	        if (world != null)
	        {
	            world.b(x, y, z, this);
	        }
	    }

    private ItemStack furnaceItemStacks[];
    public int furnaceBurnTime;
    public int currentItemBurnTime;
    public int furnaceCookTime;

    public TileEntityElecFurnace()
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
     * Hands over the whole stack when slot i holds j or fewer items, and otherwise splits off j.
     * An empty slot gives null.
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
        return "Electro Furnace";
    }

    /**
     * Entries whose Slot lies outside the array are dropped. currentItemBurnTime is recomputed
     * from slot 1 with the energyDifficulty division that is used when fuelling.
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
        currentItemBurnTime = getItemBurnTime(furnaceItemStacks[1])/mod_IndustrialCraft.energyDifficulty;
    }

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
        return (furnaceCookTime * i) / 140;
    }

    /**
     * A zero divisor is replaced by 140 and stored. With akkuFull at difficulty 2,
     * currentItemBurnTime is 2240, so 1120 ticks left on a scale of 14 gives 7.
     */
    public int getBurnTimeRemainingScaled(int i)
    {
    	if(currentPowered)
    	{
    		return i;
    	}
        if (currentItemBurnTime == 0)
        {
            currentItemBurnTime = 140;
        }

        return (furnaceBurnTime * i) / currentItemBurnTime;
    }

    public boolean isBurning()
    {
        return furnaceBurnTime > 0;
    }

    /**
     * Skips work once this entity is replaced at its position. Burn time falls only on ticks where
     * canSmelt passes, and the refuel, cook and block-state steps run only when world.isStatic is
     * false.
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
        	// Stored charge is tried first, and setting burn time to 140 keeps the next branch
        	// from also consuming slot 1.
        	if (furnaceBurnTime == 0 && canSmelt() && chargePoints >= chargened)
        	{
        		currentPowered = true;
        		chargePoints = 0;
        		currentItemBurnTime = furnaceBurnTime = chargegives;
        	}
        	if (furnaceBurnTime == 0 && canSmelt())
        	{
                // This is integer division, so redstone at difficulty 3 gives 280/3 = 93 ticks. A
                // result of 0 leaves slot 1 untouched and the machine idle.
                currentItemBurnTime = furnaceBurnTime = getItemBurnTime(furnaceItemStacks[1])/mod_IndustrialCraft.energyDifficulty;

                if (furnaceBurnTime > 0)
                {
                	currentPowered = false;
                    changed = true;

                    if (furnaceItemStacks[1] != null)
                    {
                    	// Consuming fuel also discards any stored charge.
                    	chargePoints = 0;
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
            
            // When fuel or a valid recipe is missing, progress resets to 0 and currentPowered is
            // cleared, so an interrupted item starts over.
            if (isBurning() && canSmelt())
            {
                furnaceCookTime++;

                if (furnaceCookTime == 140)
                {
                    furnaceCookTime = 0;
                    smeltItem();
                    changed = true;
                }
            }
            else
            {
            	currentPowered = false;
                furnaceCookTime = 0;
            }
            // The block state changes only when burning starts or stops this tick.
            if (wasBurning != furnaceBurnTime > 0)
            {
                changed = true;
                BlockElecFurnace.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
            }
        }

        if (changed)
        {
            i();
        }
    }

    /**
     * Free of side effects. Returns true when slot 0 has a FurnaceRecipes result and slot 2 is
     * either empty or holds a matching stack with room under 64 and the stack limits.
     */
    public boolean canSmelt()
    {
        if (furnaceItemStacks[0] == null)
        {
            return false;
        }

        ItemStack itemstack = FurnaceRecipes.getInstance().a(furnaceItemStacks[0].getItem().id);
        if (itemstack == null)
        {
            return false;
        }
        if (furnaceItemStacks[2] == null)
        {
            return true;
        }

        if (!furnaceItemStacks[2].doMaterialsMatch(itemstack))
        {
            return false;
        }

        if (furnaceItemStacks[2].count < getMaxStackSize() && furnaceItemStacks[2].count < furnaceItemStacks[2].getMaxStackSize())
        {
            return true;
        }

        return furnaceItemStacks[2].count < itemstack.getMaxStackSize();
    }

    /**
     * Adds exactly one to an output stack with the same id, whatever the recipe result's count,
     * and takes one item from slot 0.
     */
    public void smeltItem()
    {
        if (!canSmelt())
        {
            return;
        }

        ItemStack itemstack = FurnaceRecipes.getInstance().a(furnaceItemStacks[0].getItem().id);

        if (furnaceItemStacks[2] == null)
        {
            furnaceItemStacks[2] = itemstack.cloneItemStack();
        }
        else if (furnaceItemStacks[2].id == itemstack.id)
        {
            furnaceItemStacks[2].count++;
        }

        furnaceItemStacks[0].count--;

        if (furnaceItemStacks[0].count <= 0)
        {
            furnaceItemStacks[0] = null;
        }
    }

    /**
     * Redstone gives 280 ticks, enough for two cooks of 140, and akkuFull or itemOneBattery gives
     * 4480, enough for 32 cooks, before the division by energyDifficulty.
     */
    private int getItemBurnTime(ItemStack itemstack)
    {
        if (itemstack == null)
        {
            return 0;
        }

        int i = itemstack.getItem().id;

        if (i == Item.REDSTONE.id)
        {
            return 280;
        }
        else
        {
           if( i == mod_IndustrialCraft.akkuFull.id)
           {
        	   return 4480;
           }
           if( i == mod_IndustrialCraft.itemOneBattery.id)
           {
        	   return 4480;
           }  
        	else
        	{
                return 0;
        	}
        }
    }

    /**
     * Use requires this entity to still be at its position and entityhuman.e to the block centre
     * to be at most 64.
     */
    public boolean a_(EntityHuman entityhuman)
    {
        if (world.getTileEntity(x, y, z) != this)
        {
            return false;
        }

        return entityhuman.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
    }
}
