/*
 * Runs a wind-driven generator block with the same three-slot layout, inventory methods and NBT
 * persistence as a furnace, but with no fuel. On each server tick g_ adds the output of
 * calculatePower to furnaceBurnTime, which acts as an energy accumulator. Every 1000 units become
 * one step of furnaceCookTime when slot 0 can be processed, or one unit of charge sent to a
 * connected ElectricCurrent network otherwise. Power depends on a global wind strength, the
 * block's height and how many non-air blocks surround it; it is cached in calculatedPower and
 * recomputed on about one call in 30.
 */
package net.minecraft.server;

public class TileEntityWindGen extends TileEntity
    implements IInventory
{
	public ItemStack[] getContents()
    {
		return furnaceItemStacks;
    }

    /**
     * Last computed power; -1 means none yet, and every computed value is at least 1.
     */
    private int calculatedPower = -1;
    private ItemStack furnaceItemStacks[];
    public int furnaceBurnTime = 0;
    public int currentItemBurnTime = 0;
    public int furnaceCookTime = 0;

    public TileEntityWindGen()
    {
        furnaceItemStacks = new ItemStack[3];
    }

    public void i()
    {
		if(world != null)
		{
			world.b(x, y, z, this);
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
     * A slot holding j items or fewer is emptied and returned whole; otherwise a(j) is taken from
     * it and the slot is cleared if its count drops to zero.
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
        return "Windmill";
    }

    @Override
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.l("Items");
        // The array is rebuilt at size 3, and saved slot numbers outside 0..2 are ignored.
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
        currentItemBurnTime = 1;
    }

    @Override
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        // The energy remainder and cook progress are saved as shorts.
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
        // One item takes 10000 cook steps, so cook time 5000 with i 24 gives 12.
        return (furnaceCookTime * i) / 10000;
    }

    public int getBurnTimeRemainingScaled(int i)
    {
        // Power is scaled against 2560; a power of 1280 with i 14 gives 7.
        return (calculatePower() * i) / 2560;
    }

    public boolean isBurning()
    {
        // The mill counts as always running, so the charge branch in g_ depends only on
        // isConnected.
        return true;
    }

    @Override
    public void g_()
    {
		if (world.getTileEntity(x, y, z)!=this) {
			return;
		}        
        boolean generated = false;
        boolean changed = false;
        if(!world.isStatic)
        {
            if(canSmelt())
            {
                furnaceBurnTime += calculatePower();
                // calculatePower never returns less than 1, so this is set whenever this branch
                // runs, and the block state is then refreshed on that tick.
                if(calculatePower () > 0)
                {
                    generated = true;
                }
                // Turns whole thousands into cook steps and keeps the rest. A remainder of 900
                // plus power 250 gives 1150, which is one step with 150 left over.
                while (furnaceBurnTime>=1000)
                {
                    furnaceBurnTime -= 1000;
                    furnaceCookTime++;
                }
                if(furnaceCookTime == 10000)
                {
                    furnaceCookTime = 0;
                    smeltItem();
                    changed = true;
                }
            } else
            {
                if(isBurning() && isConnected())
                {
                    furnaceBurnTime += calculatePower();
                    if(calculatePower () > 0)
                    {
                        generated = true;
                    }
                    // Each full 1000 units becomes one unit of charge, sent in one call.
                    int charge = 0;
                    while (furnaceBurnTime>=1000)
                    {
                          furnaceBurnTime -= 1000;
                          charge++;
                    }
                    if (charge>0)
                    {
                       ElectricCurrent.sendCharge(world, x, y, z, charge);
                    }
                }
                // Progress is lost only when the input slot is empty; unlike the water mill, it
                // does not decay.
                if(furnaceItemStacks[0] == null)
                {
                    furnaceCookTime = 0;
                }
            }
            if(generated)
            {
                changed = true;
                BlockWindGen.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
            }
        }
        if(changed)
        {
            i();
        }
    }

	public int calculateObscuration()
	{
	    // Counts non-air blocks in a 9x7x9 box spanning x-4..x+4, y-2..y+4 and z-4..z+4. Starting
	    // at -1 makes the result one less than the count found.
	    int count = -1;
        for(int x1 = -4; x1 < 5; x1++)
        {
            for(int y1 = -2; y1 < 5; y1++)
            {
                for(int z1 = -4; z1 < 5; z1++)
                {
                    if(world.getTypeId(x1+x, y1+y, z1+z) != 0)
                    {
                        count++;
                    }
                }
            }
        }
        return count;
	}
    
	public int calculatePower()
	{
		// The cached value is reused on 29 of 30 calls, on average, to avoid rescanning 567
		// blocks.
		if (calculatedPower>=0 && world.random.nextInt(30)!=0) {
			return calculatedPower;
		}
		int windStrength=mod_IndustrialCraft.windStrength;
		int height=y;
		int obscuration=calculateObscuration();
		// Evaluated as ((wind*2)/3)*(height-obscuration) in integer math. Wind 10 gives 6, and at
		// height 64 with obscuration 20 the power is 6*44=264. Any result of zero or less becomes
		// 1.
		int ret=windStrength*2/3*(height-obscuration);
		if (ret<=0)
			ret=1;		
		calculatedPower=ret;
		return ret;
	}
	
	public boolean isConnected()
	{
		return ElectricCurrent.isBlockConnected(world, x, y, z);
	}

    /**
     * Same check as the water mill. A full akku in slot 2 is moved to a neighbouring chest or
     * dropped in the world when slot 0 holds an empty akku or generatorDropAll is set, so this
     * check can change state.
     */
    private boolean canSmelt()
    {
        if(furnaceItemStacks[0] == null)
        {
            return false;
        }
        ItemStack itemstack = ChargerRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
        if(itemstack == null)
        {
            return false;
        }
        if(furnaceItemStacks[2] == null)
        {
            return true;
        }
        if(furnaceItemStacks[2].id==mod_IndustrialCraft.akkuFull.id && (furnaceItemStacks[0].id==mod_IndustrialCraft.akkuEmpty.id || mod_IndustrialCraft.generatorDropAll ))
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
        if(!furnaceItemStacks[2].doMaterialsMatch(itemstack))
        {
            return false;
        }
        if(furnaceItemStacks[2].count < getMaxStackSize() && furnaceItemStacks[2].count < furnaceItemStacks[2].getMaxStackSize())
        {
            return true;
        }
        return furnaceItemStacks[2].count < itemstack.getMaxStackSize();
    }

    public void smeltItem()
    {
        // The repeated canSmelt call may clear slot 2 first. The result is then copied into an
        // empty slot or added to a matching stack, and one input item is used.
        if(!canSmelt())
        {
            return;
        }
        ItemStack itemstack = ChargerRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
        if(furnaceItemStacks[2] == null)
        {
            furnaceItemStacks[2] = itemstack.cloneItemStack();
        } else
        if(furnaceItemStacks[2].id == itemstack.id)
        {
            furnaceItemStacks[2].count++;
        }
        furnaceItemStacks[0].count--;
        if(furnaceItemStacks[0].count <= 0)
        {
            furnaceItemStacks[0] = null;
        }
    }

    public boolean a_(EntityHuman entityplayer)
    {
		if(world.getTileEntity(x, y, z) != this)
		{
			return false;

		}
		// Use needs this to be the live tile entity here and the player's e() value to the block
		// centre to be at most 64.
		return entityplayer.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
    }
    
    /**
     * The first chest among above, below, +x, -x, +z and -z decides the outcome; no other chest is
     * tried.
     */
    public boolean tryDropInChest(ItemStack itemstack)
    {
         if (world.getTileEntity(x, y+1, z) instanceof TileEntityChest)
         {
             TileEntityChest chest = (TileEntityChest)world.getTileEntity(x, y+1, z);
             return mod_IndustrialCraft.putInChest(chest, itemstack);                       
         }
         if (world.getTileEntity(x, y-1, z) instanceof TileEntityChest)
         {
             TileEntityChest chest = (TileEntityChest)world.getTileEntity(x, y-1, z);
             return mod_IndustrialCraft.putInChest(chest, itemstack);                       
         }
         if (world.getTileEntity(x+1, y, z) instanceof TileEntityChest)
         {
             TileEntityChest chest = (TileEntityChest)world.getTileEntity(x+1, y, z);
             return mod_IndustrialCraft.putInChest(chest, itemstack);                       
         }
         if (world.getTileEntity(x-1, y, z) instanceof TileEntityChest)
         {
             TileEntityChest chest = (TileEntityChest)world.getTileEntity(x-1, y, z);
             return mod_IndustrialCraft.putInChest(chest, itemstack);                       
         }
         if (world.getTileEntity(x, y, z+1) instanceof TileEntityChest)
         {
             TileEntityChest chest = (TileEntityChest)world.getTileEntity(x, y, z+1);
             return mod_IndustrialCraft.putInChest(chest, itemstack);                       
         }
         if (world.getTileEntity(x, y, z-1) instanceof TileEntityChest)
         {
             TileEntityChest chest = (TileEntityChest)world.getTileEntity(x, y, z-1);
             return mod_IndustrialCraft.putInChest(chest, itemstack);                       
         }
         return false;
    }   
}
