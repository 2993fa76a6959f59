/*
 * Sells energy for coins, using an adjacent chest both as the price list and as the cash box. Each
 * server tick, g_ calls updateOffer, which reads the price from coin items stacked at the end of
 * the chest. It then pays that price out of coins in this block's slot 1 into storedMoney.
 * tradeEnergy moves the price into the chest's lower slots and adds 4000 to storedEnergy.
 * getChestBorder splits the chest into two parts: slots below the border receive payments, and
 * slots from border + 2 upward form the price. Buying stops while storedEnergy is above 2000.
 */
package net.minecraft.server;

public class TileEntityEnergyomat extends TileEntity implements IInventory
{
	public boolean redstone = false;
    /**
     * Coins paid in but not yet spent. g_ adds 1 per coin and 9 per coin stack, and tradeEnergy
     * subtracts the price, so any overpayment carries over to the next trade.
     */
    public int storedMoney = 0;

    /**
     * The ItemStacks held in the slots of the Energy-O-Mat
     */
    private ItemStack furnaceItemStacks[];
    /**
     * Raised by 4000 per trade and never lowered in this class; g_ buys nothing while it is above
     * 2000.
     */
    public int storedEnergy = 0;
    /**
     * Coin value recomputed by updateOffer on each tick, and set to 0 when no chest is adjacent.
     */
    public int price = 0;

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

    public TileEntityEnergyomat()
    {
    	// Three slots; only slot 1 is read by the payment code in this class.
    	furnaceItemStacks = new ItemStack[3];
        storedMoney = 0;
    }

    /**
     * Returns the number of slots in the inventory
     */
    public int getSize()
    {
        // Fixed at 3 to match the constructor's array, so a keeps only saved slots 0 to 2.
        return 3;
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
        return "Energy-O-Mat";
    }

    /**
     * Restores slots from the "Items" list and skips entries whose Slot byte is outside 0 to 2. It
     * then reads storedEnergy from "BurnTime" and price from "CookTime". storedMoney is not
     * written by b, so it restarts at 0 after a load.
     */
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

        storedEnergy = nbttagcompound.d("BurnTime");
        price = nbttagcompound.d("CookTime");
    }

    /**
     * Counterpart of a: writes storedEnergy and price as shorts under the furnace-style keys, plus
     * each non-empty slot together with its index.
     */
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        nbttagcompound.a("BurnTime", (short)storedEnergy);
        nbttagcompound.a("CookTime", (short)price);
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
     * Always 0; this block has no cooking progress
     */
    public int getCookProgressScaled(int i)
    {
        return 0;
    }

    /**
     * Always 0; this block has no burn time
     */
    public int getBurnTimeRemainingScaled(int i)
    {
        return 0;
    }

    /**
     * Always true for this block
     */
    public boolean isBurning()
    {
        return true;
    }

	@Override
    public void g_()
    {
        // Stops when this object is no longer the tile entity at its own position.
        if(world.getTileEntity(x, y, z) != this)
        {
            return;
        }
        if(world == null || world.isStatic)
        {
        	return;
        }
        
        updateOffer();
        
        // hasOffer runs updateOffer again and is false while no price of at least 1 is set.
        if(hasOffer() == false)
        {
        	return;
        }
        
        // Above 2000 stored energy no coins are taken, so they stay in slot 1 until the energy
        // falls.
        if(storedEnergy > 2000)
        {
        	return;
        }
        
        // Take coins from the payment slot until the price is covered
        while(storedMoney < price)
        {
        	if(furnaceItemStacks[1] == null)
        	{
        		break;
        	}
        	if(furnaceItemStacks[1].id == mod_IndustrialCraft.coin.id)
        	{
        		furnaceItemStacks[1].count--;
                if(furnaceItemStacks[1].count <= 0)
                {
                	furnaceItemStacks[1] = null;
                }
        		storedMoney += 1;
        	}
        	else if(furnaceItemStacks[1].id == mod_IndustrialCraft.coinstack.id)
        	{
        		furnaceItemStacks[1].count--;
                if(furnaceItemStacks[1].count <= 0)
                {
                	furnaceItemStacks[1] = null;
                }
        		storedMoney += 9;
        	}
        	else
        	{
        		break;
        	}
        }
        
        // If slot 1 ran out before the price was covered, nothing is bought and the partial
        // payment waits for later ticks.
        if(storedMoney >= price)
        {
        	tradeEnergy();
        }

    }
	
	private boolean hasOffer()
	{
		updateOffer();
		
        return price >= 1;
	}

    /**
     * The trade happens only if canAddCoinsToChest finds room for all price coins in one stack;
     * otherwise money and energy are unchanged. The final updateOffer recomputes the price after
     * the deposit.
     */
    public void tradeEnergy()
    {
    	if(hasOffer() == false)
    	{
    		return;
    	}
		if(canAddCoinsToChest(price))
		{
			storedMoney -= price;
			addCoinsToChest(price);
			storedEnergy += 4000;
		}
		updateOffer();
    }
    
    /**
     * Checks only the slots below the chest border. The first empty slot, or the first coin stack
     * with room for amount more, gives true. A zero or negative amount needs no room.
     */
    public boolean canAddCoinsToChest(int amount)
    {
		if(amount <= 0)
		{
    		return true;
		}

    	TileEntityChest tileentitychest = getChest();
    	if(tileentitychest == null)
    	{
    		return false;
    	}
    	int border = getChestBorder(tileentitychest);
    	for(int slot = 0; slot < border;slot++)
    	{
			ItemStack itemstack = tileentitychest.getItem(slot);
			
			if(itemstack == null)
			{
				return true;
			}
			
			if(itemstack.id == mod_IndustrialCraft.coin.id && (itemstack.count + amount) <= itemstack.getMaxStackSize())
			{
				return true;
			}
    	}
		
    	return false;
    }
    
    /**
     * Relies on tradeEnergy having called canAddCoinsToChest first, which returns false when no
     * chest exists. This loop scans every chest slot and puts all the coins into the first empty
     * slot or the first coin stack with room.
     */
    public void addCoinsToChest(int amount)
    {
    	if(amount <= 0)
    	{
    		return;
    	}

    	TileEntityChest tileentitychest = getChest();
    	for(int slot = 0; slot < tileentitychest.getSize(); slot++)
    	{
    		
    		ItemStack itemstack = tileentitychest.getItem(slot);
			if(itemstack == null)
			{
	    		tileentitychest.setItem(slot, new ItemStack(mod_IndustrialCraft.coin, amount));
	    		return;
			}
			
			if(itemstack.id == mod_IndustrialCraft.coin.id && (itemstack.count + amount) <= itemstack.getMaxStackSize())
			{
	    		itemstack.count += amount;
	    		return;
			}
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
    

    /**
     * Checks the six neighbours in the order above, below, +x, -x, +z, -z and returns the first
     * chest found.
     */
    public TileEntityChest getChest()
    {
		if(world.getTileEntity(x, y + 1, z) instanceof TileEntityChest)
		{
			return (TileEntityChest)world.getTileEntity(x, y + 1, z);
		}
		
		if(world.getTileEntity(x, y - 1, z) instanceof TileEntityChest)
		{
			return (TileEntityChest)world.getTileEntity(x, y - 1, z);
		}
		
		if(world.getTileEntity(x + 1, y, z) instanceof TileEntityChest)
		{
			return (TileEntityChest)world.getTileEntity(x + 1, y, z);
		}

		if(world.getTileEntity(x - 1, y, z) instanceof TileEntityChest)
		{
			return (TileEntityChest)world.getTileEntity(x - 1, y, z);
		}
		
		if(world.getTileEntity(x, y, z + 1) instanceof TileEntityChest)
		{
			return (TileEntityChest)world.getTileEntity(x, y, z + 1);
		}
		
		if(world.getTileEntity(x, y, z - 1) instanceof TileEntityChest)
		{
			return (TileEntityChest)world.getTileEntity(x, y, z - 1);
		}
		
		return null;
    }
    
    /**
     * Walks down from the last slot while the slots hold coins or coin stacks, and returns the
     * index one below the first slot that breaks the run. Example: with 27 slots, coins in slots
     * 20 to 26 and slot 19 empty, it returns 18, so payments go to slots 0 to 17 and the price is
     * read from 20 to 26. It returns 0 when every slot holds coins.
     */
    public int getChestBorder(TileEntityChest tileentitychest)
    {
    	for(int slot = tileentitychest.getSize() - 1; slot >= 0; slot--)
    	{
			ItemStack itemstack = tileentitychest.getItem(slot);
			if(itemstack == null || 
				(itemstack.id != mod_IndustrialCraft.coin.id &&
				itemstack.id != mod_IndustrialCraft.coinstack.id))
			{
				return (slot - 1);
			}
    	}
		
    	return 0;
    }
	
    public void updateOffer()
    {
    	// On the client it returns before touching price, so the loaded value stays.
    	if(world == null || world.isStatic)
    	{
    		return;
    	}
    	
    	TileEntityChest tileentitychest = getChest();
		
		// Cleared before the chest check, so removing the chest leaves no price.
		price = 0;
		
    	if(tileentitychest == null)
    	{
    		return;
   		}
    	
    	price = 0;
		
    	// Coins count 1 each and coin stacks 9 each. Example: 3 coins and 2 stacks in the price
    	// slots give a price of 21.
    	int startSlot = getChestBorder(tileentitychest) + 2;
    	
    	for(int slot = startSlot; slot < tileentitychest.getSize();slot++)
    	{
			ItemStack itemstack = tileentitychest.getItem(slot);
			if(itemstack != null && itemstack.id == mod_IndustrialCraft.coin.id)
			{
				price += itemstack.count;
			}
			if(itemstack != null && itemstack.id == mod_IndustrialCraft.coinstack.id)
			{
				price += (itemstack.count * 9);
			}
   		}
	}
}
