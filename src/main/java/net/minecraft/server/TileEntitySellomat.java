/*
 * Runs a coin-paying trade machine fed by an adjacent chest: the chest's first non-coin stack is
 * the wanted item, and the coins in its trailing slots set the price. Each tick, when world is set
 * and not isStatic, updateOffer rebuilds slot 0 and price from the chest. When slot 1 holds the
 * wanted item, tradeItem checks that the chest has room and enough coins, credits price to
 * storedMoney, takes those coins from the chest and moves one item from slot 1 into it. fillOutput
 * later pays storedMoney out as single coins into slot 2.
 */
package net.minecraft.server;

public class TileEntitySellomat extends TileEntity implements IInventory
{
	/**
	 * Coin value of the chest's trailing price slots, counting a coin as 1 and a coinstack as 9;
	 * it is reset to 0 on every updateOffer.
	 */
	public int price;
	
	/**
	 * Slot 0 shows the offer and is overwritten on every updateOffer, slot 1 takes the items being
	 * sold, and slot 2 receives coin payouts.
	 */
	private ItemStack[] sellomatItemStacks;
    {
        sellomatItemStacks = new ItemStack[3];
    }
    /**
     * Coins earned by trades but not yet placed in slot 2; fillOutput drains it one coin at a
     * time.
     */
    public int storedMoney = 0;
    public int currentItemBurnTime = 0;
    public int furnaceCookTime = 0;
    
    public TileEntitySellomat()
    {
        
    }
        
    public ItemStack[] getContents() {
    	return sellomatItemStacks;
    }
    
    public void i()
    {
    	if (world != null)
    		world.b(x, y, z, this);
	}
        
    public int getSize()
    {
        return 3;
    }
    
    public ItemStack getItem(int i)
    {
        return sellomatItemStacks[i];
    }
    
    /**
     * Hands over the whole stack and empties the slot when j covers its count; otherwise returns
     * what a(j) yields and clears the slot if its count has reached zero. Slot 0 only shows the
     * offer and gives nothing.
     */
    public ItemStack splitStack(int i, int j)
    {
        if(i == 0) return null;
        if(sellomatItemStacks[i] != null)
        {
            if(sellomatItemStacks[i].count <= j)
            {
                ItemStack itemstack = sellomatItemStacks[i];
                sellomatItemStacks[i] = null;
                return itemstack;
            }
            ItemStack itemstack1 = sellomatItemStacks[i].a(j);
            if(sellomatItemStacks[i].count == 0)
            {
                sellomatItemStacks[i] = null;
            }
            return itemstack1;
        } else
        {
            return null;
        }
    }
    
    /**
     * The stack is stored first and then capped at 64, so an oversized stack is trimmed in place.
     */
    public void setItem(int i, ItemStack itemstack)
    {
        sellomatItemStacks[i] = itemstack;
        if(itemstack != null && itemstack.count > getMaxStackSize())
        {
            itemstack.count = getMaxStackSize();
        }
    }
    
    public String getName()
    {
        return "Sell-O-Mat";
    }
    
    @Override
    public void a(NBTTagCompound nbttagcompound)
    {
        super.a(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.l("Items");
        // Replaces the whole array, so slots missing from the saved list come back empty; entries
        // whose Slot byte is outside 0 to 2 are skipped.
        sellomatItemStacks = new ItemStack[getSize()];
        for(int i = 0; i < nbttaglist.c(); i++)
        {
            NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.a(i);
            byte byte0 = nbttagcompound1.c("Slot");
            if(byte0 >= 0 && byte0 < sellomatItemStacks.length)
            {
                sellomatItemStacks[byte0] = new ItemStack(nbttagcompound1);
            }
        }
        // storedMoney lives under the BurnTime key and was written as a short, so only values up
        // to 32767 come back unchanged.
        storedMoney = nbttagcompound.d("BurnTime");
        furnaceCookTime = nbttagcompound.d("CookTime");
        currentItemBurnTime = 0;
    }
    
    @Override
    public void b(NBTTagCompound nbttagcompound)
    {
        super.b(nbttagcompound);
        // Both counters are cast to short; a storedMoney of 40000 would be written as -25536.
        nbttagcompound.a("BurnTime", (short)storedMoney);
        nbttagcompound.a("CookTime", (short)furnaceCookTime);
        NBTTagList nbttaglist = new NBTTagList();
        // Only non-empty slots are written, each tagged with its index so a load puts it back in
        // the same place.
        for(int i = 0; i < sellomatItemStacks.length; i++)
        {
            if(sellomatItemStacks[i] != null)
            {
                NBTTagCompound nbttagcompound1 = new NBTTagCompound();
                nbttagcompound1.a("Slot", (byte)i);
                sellomatItemStacks[i].a(nbttagcompound1);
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
     * These three give fixed values: progress returns its argument, remaining time is always 0 and
     * isBurning is always true.
     */
    public int getCookProgressScaled(int i)
    {
        return i;
    }
    
    public int getBurnTimeRemainingScaled(int i)
    {
        return 0;
    }
    
    public boolean isBurning()
    {
        return true;
    }
    
    @Override
    public void g_()
    {
    	if (world != null && !world.isStatic)
        {
	    	// Earlier earnings are paid out before a new trade is considered.
	    	if (storedMoney > 0)
	    	{
	    		fillOutput();
	    	}
	    	
	    	updateOffer();
	    	if (!hasOffer()) return;
	    	// A trade is tried only when slot 1 holds the same id and data as the offer; the hasOffer
	    	// check above guarantees that slot 0 is not null here.
	    	if (sellomatItemStacks[1] != null && sellomatItemStacks[1].doMaterialsMatch(sellomatItemStacks[0])) tradeItem();
    	}
    }
    
    /**
     * Refreshes the offer before answering, so the result follows the chest's current contents;
     * true needs a wanted item and a price of at least 1.
     */
    private boolean hasOffer()
    {
    	updateOffer();
    	
    	if(sellomatItemStacks[0] != null && price >= 1) return true;
    	
    	return false;
    }
    
    public void tradeItem()
    {
    	if (!hasOffer()) return;
    	// Refuses items whose stack limit is 1 when their g() is nonzero.
    	if (sellomatItemStacks[1].getMaxStackSize() == 1 && sellomatItemStacks[1].g() > 0) return;
    	
    	// canEjectCoins starts with fillOutput, so a trade goes ahead only once storedMoney has
    	// been fully paid into slot 2; storedMoney is therefore zero just before each trade and
    	// holds one price just after it.
    	if (canAddItemToChest() && canEjectCoins(price))
    	{
    		storedMoney += price;
    		removeCoins(price);
    		addItemToChest();
			removeItemFromSlot();
    	}
    	
    	updateOffer();
    }
    
    /**
     * Looks only at the trading slots, up to the slot before the price area, for an empty slot or
     * a stack of the offered item with room for one more; it returns false when there is no chest.
     */
    public boolean canAddItemToChest()
    {
    	TileEntityChest chest = getChest();
    	if (chest == null) return false;
    	
    	int border = getChestBorder(chest) + 2;
    	
		for (int i = 0; i < border; i++)
		{
			ItemStack chestSlot = chest.getItem(i);
			
			if (chestSlot == null || (chestSlot.doMaterialsMatch(this.sellomatItemStacks[0]) && (chestSlot.count + 1 <= chestSlot.getMaxStackSize()))) return true;
		}
		
		return false;
    }
    
    /**
     * The parameter shadows the price field. The trading slots must pay it the way removeCoins
     * takes it: coinstacks only while at least 9 remains, single coins for the rest. With price 20,
     * one coinstack and 11 coins give true; with price 3, a coinstack alone gives false. In
     * tradeItem this runs only after canAddItemToChest has confirmed that a chest exists.
     */
    public boolean canEjectCoins(int price)
    {
    	if (!fillOutput()) return false;
    	
    	TileEntityChest chest = getChest();
    	int border = getChestBorder(chest) + 2;
    	int coins = 0;
    	int coinstacks = 0;
    	
		for (int i = 0; i < border; i++)
		{
			ItemStack chestSlot = chest.getItem(i);
			if (chestSlot != null && chestSlot.id == mod_IndustrialCraft.coin.id) coins += chestSlot.count;
			if (chestSlot != null && chestSlot.id == mod_IndustrialCraft.coinstack.id) coinstacks += chestSlot.count;
		}
    	
    	return (coins >= price - 9 * Math.min(coinstacks, price / 9));
    }
    
    public boolean fillOutput()
    {
    	// Returns false at once if slot 2 holds anything but coins, or holds a full coin stack.
    	if ((sellomatItemStacks[2] != null && sellomatItemStacks[2].id == mod_IndustrialCraft.coin.id && sellomatItemStacks[2].count >= sellomatItemStacks[2].getMaxStackSize()) || (sellomatItemStacks[2] != null && sellomatItemStacks[2].id != mod_IndustrialCraft.coin.id))
		{
			return false;
		}
		
    	// If slot 2 fills partway through, the method stops with the remainder kept and returns
    	// false, so true means storedMoney reached zero. With storedMoney 10 and 60 coins under a
    	// limit of 64, four coins move, 6 stay and the result is false.
    	while (storedMoney > 0)
    	{
    		if (sellomatItemStacks[2] != null && sellomatItemStacks[2].id == mod_IndustrialCraft.coin.id && sellomatItemStacks[2].count >= sellomatItemStacks[2].getMaxStackSize()) return false;
    		
    		storedMoney -= 1;
    		
    		if (sellomatItemStacks[2] == null)
    		{
    			sellomatItemStacks[2] = new ItemStack(mod_IndustrialCraft.coin);
    		}
    		else
    		{
    			sellomatItemStacks[2].count += 1;
    		}
    	}
    	
    	return true;
    }
    
    /**
     * Takes payment from the trading slots that canEjectCoins counted, in index order, leaving the
     * price slots alone: first whole coinstacks at 9 each while at least 9 remains, then single
     * coins for the rest. With price 21, two coinstacks go (21 to 3) and then three coins.
     */
    public void removeCoins(int price)
    {
    	TileEntityChest chest = getChest();
    	int border = getChestBorder(chest) + 2;
    	
    	for (int i = 0; i < border && price >= 9; i++)
		{
    		ItemStack chestSlot = chest.getItem(i);
    		
    		if (chestSlot != null && chestSlot.id == mod_IndustrialCraft.coinstack.id)
    		{
    			while (price >= 9)
    			{
    				chestSlot.count -= 1;
    				price -= 9;
    				// A slot that empties is cleared and the outer loop goes on to the next slot
    				// for the rest of the price.
    				if (chestSlot.count <= 0)
    				{
    					chest.setItem(i, null);
    					break;
    				}
    			}
    		}
		}
    	
    	for (int i = 0; i < border && price >= 1; i++)
		{
    		ItemStack chestSlot = chest.getItem(i);
    		
    		if (chestSlot != null && chestSlot.id == mod_IndustrialCraft.coin.id)
    		{
    			while (price >= 1)
    			{
    				chestSlot.count -= 1;
    				price -= 1;
    				if (chestSlot.count <= 0)
    				{
    					chest.setItem(i, null);
    					break;
    				}
    			}
    		}
		}
    }
    
    /**
     * Adds one item of slot 1's id to whichever comes first in slot order across the whole chest,
     * an empty slot or a stack of the same id and data with room; the new stack is built from the
     * id with count 1 and 0 as its third argument.
     */
    public void addItemToChest()
    {
    	TileEntityChest chest = getChest();
    	
		for (int i = 0; i < chest.getSize(); i++)
		{
			ItemStack chestSlot = chest.getItem(i);
			if (chestSlot == null)
			{
				chest.setItem(i, new ItemStack(sellomatItemStacks[1].id, 1, 0));
				break;
			}
			if (chestSlot.doMaterialsMatch(sellomatItemStacks[1]) && chestSlot.count + 1 <= chestSlot.getMaxStackSize())
			{
				chestSlot.count += 1;
				break;
			}
		}
    }
    
    public void removeItemFromSlot()
    {
    	sellomatItemStacks[1].count -= 1;
		if (sellomatItemStacks[1].count <= 0) sellomatItemStacks[1] = null;
    }
    
    /**
     * Usable only while this object is still the tile entity at its position and entityhuman.e of
     * the block centre is at most 64.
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
     * chest found, or null.
     */
    public TileEntityChest getChest()
    {
    	if (world.getTileEntity(x, y + 1, z) instanceof TileEntityChest)
		{
			return (TileEntityChest) world.getTileEntity(x, y + 1, z);
		}
    	else if (world.getTileEntity(x, y - 1, z) instanceof TileEntityChest)
    	{
    		return (TileEntityChest) world.getTileEntity(x, y - 1, z);
    	}
    	else if (world.getTileEntity(x + 1, y, z) instanceof TileEntityChest)
    	{
    		return (TileEntityChest) world.getTileEntity(x + 1, y, z);
    	}
    	else if (world.getTileEntity(x - 1, y, z) instanceof TileEntityChest)
    	{
    		return (TileEntityChest) world.getTileEntity(x - 1, y, z);
    	}
    	else if (world.getTileEntity(x, y, z + 1) instanceof TileEntityChest)
    	{
    		return (TileEntityChest) world.getTileEntity(x, y, z + 1);
    	}
    	else if (world.getTileEntity(x, y, z - 1) instanceof TileEntityChest)
    	{
    		return (TileEntityChest) world.getTileEntity(x, y, z - 1);
    	}
    	
    	return null;
    }
    
    // Scans from the end of the chest over the trailing coin slots that set the price
    public int getChestBorder(TileEntityChest chest)
    {
    	// Returns one less than the index of the last empty or non-coin slot. In a 27-slot chest
    	// with slot 24 empty and coins in 25 and 26 it returns 23, so updateOffer prices slots 25
    	// and 26 and the trading checks use slots 0 to 24; a chest full of coins gives 0.
    	for (int i = chest.getSize() - 1; i >= 0; i--)
		{
			ItemStack chestSlot = chest.getItem(i);
			
			if (chestSlot == null || (chestSlot.id != mod_IndustrialCraft.coin.id && chestSlot.id != mod_IndustrialCraft.coinstack.id))
			{
				return i - 1;
			}
		}
    	
    	return 0;
    }
    
    public void updateOffer()
    {
    	if (world != null && !world.isStatic)
        {
	    	TileEntityChest chest = getChest();
	    	
	    	// The offer is cleared first, so a missing chest leaves no offer and a price of 0.
	    	sellomatItemStacks[0] = null;
	    	price = 0;
	    	
	    	if (chest == null)
	    	{
	    		return;
	    	}
	    	
	    	// Adding 2 turns the border back into the first trailing coin slot; if the last slot
	    	// is empty, the loop starts past the end and price stays 0.
	    	int border = getChestBorder(chest) + 2;
	    	
	    	for (int i = border; i < chest.getSize(); i++)
			{
	    		ItemStack chestSlot = chest.getItem(i);
	    		if (chestSlot != null && chestSlot.id == mod_IndustrialCraft.coin.id) price += chestSlot.count;
	    		if (chestSlot != null && chestSlot.id == mod_IndustrialCraft.coinstack.id) price += chestSlot.count * 9;
			}
	    	
	    	// The wanted item is the first non-coin stack anywhere in the chest, and slot 0 is
	    	// given a copy of it.
	    	for (int i = 0; i < chest.getSize(); i++)
			{
	    		ItemStack chestSlot = chest.getItem(i);
	    		if (chestSlot != null && chestSlot.id != mod_IndustrialCraft.coin.id && chestSlot.id != mod_IndustrialCraft.coinstack.id)
	    		{
	    			sellomatItemStacks[0] = chestSlot.cloneItemStack();
	    			break;
	    		}
			}
	    	
	    	// A stack whose g() is nonzero is never offered.
	    	if (sellomatItemStacks[0] != null && sellomatItemStacks[0].g() != 0) sellomatItemStacks[0] = null;
        }
    }
    
    /**
     * Both getters call hasOffer, which refreshes the offer, and return N/A when there is none.
     */
    public String getOfferName()
    {
    	if (sellomatItemStacks[0] != null && hasOffer())
    	{
    		return sellomatItemStacks[0].toString();
    	}
    	
    	return "N/A";
    }
    
    public String getOfferPrice()
    {
    	if (price >= 1 && hasOffer())
    	{
    		return "" + price;
    	}
    	
    	return "N/A";
    }
}
