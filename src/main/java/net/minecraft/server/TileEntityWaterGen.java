/*
 * Runs a water-driven generator block with three item slots: 0 holds the input, 1 holds
 * water-bucket fuel and 2 holds the output. On each server tick g_ counts down furnaceBurnTime,
 * lets useWater add burn time at random based on cached nearby water, and refuels from slot 1 when
 * the count hits zero. While burning it either advances furnaceCookTime toward 2100 and then has
 * smeltItem turn one input into a ChargerRecipes result, or, when nothing can be processed, sends
 * charge into a connected ElectricCurrent network. The slot array, the burn and cook counters and
 * the usedWater cache are shared by all these methods and saved through the NBT read/write pair.
 */
package net.minecraft.server;

import java.util.Random;

public class TileEntityWaterGen extends TileEntity
    implements IInventory
{
	public ItemStack[] getContents()
    {
		return furnaceItemStacks;
    }

    /**
     * Count of water blocks from the last scan by useWater; -1 means no scan has run yet.
     */
    private int usedWater = -1;
    private ItemStack furnaceItemStacks[];
    public int furnaceBurnTime = 0;
    public int currentItemBurnTime = 0;
    public int furnaceCookTime = 0;

    public TileEntityWaterGen()
    {
        furnaceItemStacks = new ItemStack[3];
    }

    /**
     * Tells the world this entity changed, but only once it has a world; g_ calls it whenever
     * slots or burn state changed during the tick.
     */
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
     * If the slot holds j items or fewer, the whole stack is removed and returned (count 5, j 10
     * returns all 5). Otherwise a(j) is taken from the slot's stack, and the slot is cleared if
     * that leaves its count at zero.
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
     * The stack is stored first and clamped after, so the clamp to 64 changes the stored stack
     * itself.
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
        return "Water Mill";
    }

    @Override
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.l("Items");
        // The array is rebuilt at the current size of 3, so slots missing from the tag stay empty
        // and slot numbers outside 0..2 are skipped.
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
        // The fuel length is not saved, so it is rebuilt from slot 1: 210 for a water bucket, 0
        // otherwise.
        currentItemBurnTime = getItemBurnTime(furnaceItemStacks[1]);
    }

    @Override
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        // Both counters are saved as shorts; their largest normal values, 2100 and 210, fit.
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
        // Scales cook progress to the range 0..i; cook time 1050 with i 24 gives 12.
        return (furnaceCookTime * i) / 2100;
    }

    public int getBurnTimeRemainingScaled(int i)
    {
        // A zero length is written back as 2100 so the division below never divides by zero. With
        // burn time 105 out of 210 and i 14, the result is 7.
        if(currentItemBurnTime == 0)
        {
            currentItemBurnTime = 2100;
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
		// Stops at once if the world holds a different tile entity at this position.
		if (world.getTileEntity(x, y, z)!=this) {
			return;
		}
        boolean wasBurning = furnaceBurnTime > 0;
        boolean changed = false;
        if(furnaceBurnTime > 0)
        {
            furnaceBurnTime--;
        }
        if(!world.isStatic)
        {
			// After the decrement above, burn time is normally below the fuel length, so useWater
			// runs on most ticks; it always runs while the fuel length is 0.
			if (furnaceBurnTime<currentItemBurnTime || currentItemBurnTime==0)
			{
				useWater();
			}
            // Refuelling needs both an empty burn counter and a use for the energy: something to
            // process or a connected network.
            if(furnaceBurnTime == 0 && canSmelt() || furnaceBurnTime == 0 && isConnected())
            {
                currentItemBurnTime = furnaceBurnTime = getItemBurnTime(furnaceItemStacks[1]);
                if(furnaceBurnTime > 0)
                {
                    changed = true;
                    if(furnaceItemStacks[1] != null)
                    {
                        // A used water bucket is swapped for an empty bucket stack, and the
                        // zero-count check below then applies to that new stack.
                        if (furnaceItemStacks[1].getItem().id==Item.WATER_BUCKET.id)
                        {
                            --furnaceItemStacks[1].count;
                            this.furnaceItemStacks[1] = new ItemStack(Item.BUCKET);
                        }
                        else
                        {
                            --furnaceItemStacks[1].count;
                        }
                        if(furnaceItemStacks[1].count == 0)
                        {
                            furnaceItemStacks[1] = null;
                        }
                    }
                }
            }
            // Processing takes 2100 ticks of burning; once the counter reaches that, it is reset
            // and one item is processed.
            if(isBurning() && canSmelt())
            {
                furnaceCookTime++;
                if(furnaceCookTime == 2100)
                {
                    furnaceCookTime = 0;
                    smeltItem();
                    changed = true;
                }
            } else
            {
                if(isBurning() && isConnected())
                {
                    // Charge of 4 is sent on each tick that the block burns while it is connected
                    // and has nothing to process.
                    ElectricCurrent.sendCharge(world, x, y, z, 4);
                }
                if(furnaceItemStacks[0] == null)
                {
                    furnaceCookTime = 0;
                }
                // Partial progress decays by 3 per tick; a counter of 2 becomes -1 and then stays
                // there.
                if (furnaceCookTime>0)
                {
                  furnaceCookTime-=3;
                }
            }
            // The block state is updated only when burning started or stopped during this tick.
            if(wasBurning != furnaceBurnTime > 0)
            {
                changed = true;
                BlockWaterGen.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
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
     * Answers whether slot 0 has a ChargerRecipes result that fits into slot 2. A full akku in
     * slot 2 is cleared out when slot 0 holds an empty akku or generatorDropAll is set. It goes
     * into an adjacent chest, or else it is dropped as an item entity at this block. So this check
     * can change the inventory and the world.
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
        if(furnaceItemStacks[2].id==mod_IndustrialCraft.akkuFull.id && (furnaceItemStacks[0].id==mod_IndustrialCraft.akkuEmpty.id || mod_IndustrialCraft.generatorDropAll))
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
        // There is room when the output is below both 64 and its own stack limit, or failing that,
        // when it is below the result's stack limit.
        if(furnaceItemStacks[2].count < getMaxStackSize() && furnaceItemStacks[2].count < furnaceItemStacks[2].getMaxStackSize())
        {
            return true;
        }
        return furnaceItemStacks[2].count < itemstack.getMaxStackSize();
    }

    public void smeltItem()
    {
        // Calling canSmelt again here also clears a full akku out of slot 2 before the result is
        // placed.
        if(!canSmelt())
        {
            return;
        }
        ItemStack itemstack = ChargerRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
        if(furnaceItemStacks[2] == null)
        {
            // An empty output slot gets a copy of the recipe result. A matching output stack grows
            // by one, and one input item is used up.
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

    /**
     * Water buckets are the only fuel: 210 ticks. A null stack or any other item gives 0.
     */
    private int getItemBurnTime(ItemStack itemstack)
    {
        if(itemstack == null)
        {
            return 0;
        }
        int i = itemstack.getItem().id;
        if (i==Item.WATER_BUCKET.id)
           return 210;
        else
           return 0;
    }

    public boolean a_(EntityHuman entityplayer)
    {
		if(world.getTileEntity(x, y, z) != this)
		{
			return false;

		}
		// Use is refused unless this is still the tile entity at its position and the player's e()
		// value to the block centre is at most 64.
		return entityplayer.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
    }
    
    /**
     * Checks the six neighbours in order: above, below, +x, -x, +z, -z. The first chest found gets
     * the stack through putInChest, and its result is returned, so later chests are never tried
     * even when that one refuses.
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
    
    public void useWater()
    {
        Random rand=new Random(); 
        // On 29 of 30 calls, on average, the cached count is reused instead of rescanning.
        if (usedWater>=0 && world.random.nextInt(30)!=0)
        { 
           if (rand.nextInt(4000)<=usedWater*14)
           {   
               furnaceBurnTime++;
           }
           return;
        }
        int watercount=0;
        // Scans the 3x3x3 cube centred on this block, its own position included, so the count runs
        // from 0 to 27.
        for (int zx=-1;zx<2;zx++)
        {
                for (int zy=-1;zy<2;zy++)
                {   
                        for (int zz=-1;zz<2;zz++)
                        {
                                if(world.getMaterial(x+zx, y+zy, z+zz) == Material.WATER)
                                {
                                    watercount++;
                                }
                        }
                }
        }
        usedWater=watercount;
        // Adds one tick of burn time with chance (count*14+1)/4000. Ten water blocks pass for 141
        // of the 4000 values, about 3.5%, and even zero water passes 1 in 4000.
        if (rand.nextInt(4000)<=watercount*14)
        {   
            furnaceBurnTime++;
        }
    }
}
