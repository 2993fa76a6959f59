/*
 * Sells items out of an adjacent chest for coins. updateOffer reads the chest from getChest: its
 * first non-coin stack becomes the offer in slot 0. The coins and coinstacks in the trailing run
 * at the chest's end, bounded by getChestBorder, set the price. g_ moves coins from slot 1 into
 * storedMoney until the price is reached. tradeItem then pays the price into the chest's front
 * slots, removes one offered item from the chest and adds one to slot 2. The offer and price are
 * rebuilt from the chest on each check rather than saved.
 */
package net.minecraft.server;

public class TileEntityItemomat extends TileEntity implements IInventory {

	/**
	 * Recomputed by updateOffer; it is 0 when there is no chest or no coins in the price area.
	 */
	public int price;
	
	public ItemStack[] getContents() {
		return furnaceItemStacks;
	}

	/**
	 * Slot 0 mirrors the offered chest stack, slot 1 takes the buyer's coins and slot 2 holds the
	 * bought items.
	 */
	private ItemStack furnaceItemStacks[];
	/**
	 * Coin value paid in and not yet spent, carried over between trades.
	 */
	public int storedMoney;
	public int currentItemBurnTime;
	public int furnaceCookTime;

	public void i() {
		if(world != null) 
		{
			world.b(x, y, z, this);
		}
	}

	public TileEntityItemomat() {
		furnaceItemStacks = new ItemStack[3];
		storedMoney = 0;
		currentItemBurnTime = 0;
		furnaceCookTime = 0;
	}

	public int getSize() {
		return 3;
	}

	public ItemStack getItem(int i) {
		return furnaceItemStacks[i];
	}

	public ItemStack splitStack(int i, int j) {
		// Slot 0 only shows the offer and gives nothing.
		if(i == 0) return null;
		if(furnaceItemStacks[i] != null) {
			if(furnaceItemStacks[i].count <= j) {
				ItemStack itemstack = furnaceItemStacks[i];
				furnaceItemStacks[i] = null;
				return itemstack;
			}
			ItemStack itemstack1 = furnaceItemStacks[i].a(j);
			if(furnaceItemStacks[i].count == 0)
				furnaceItemStacks[i] = null;
			return itemstack1;
		} else {
			return null;
		}
	}

	public void setItem(int i, ItemStack itemstack) {
		furnaceItemStacks[i] = itemstack;
		if(itemstack != null && itemstack.count > getMaxStackSize())
			itemstack.count = getMaxStackSize();
	}

	public String getName() {
		return "Item-O-Mat";
	}

	public void a(NBTTagCompound nbttagcompound) {
		super.a(nbttagcompound);
		NBTTagList nbttaglist = nbttagcompound.l("Items");
		furnaceItemStacks = new ItemStack[getSize()];
		for(int i = 0; i < nbttaglist.c(); i++) {
			NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.a(i);
			byte byte0 = nbttagcompound1.c("Slot");
			if(byte0 >= 0 && byte0 < furnaceItemStacks.length)
				furnaceItemStacks[byte0] = new ItemStack(nbttagcompound1);
		}

		// The money balance is stored under the BurnTime key; price is not saved and is rebuilt
		// from the chest.
		storedMoney = nbttagcompound.d("BurnTime");
		furnaceCookTime = nbttagcompound.d("CookTime");
		currentItemBurnTime = 0;
	}

	public void b(NBTTagCompound nbttagcompound) {
		super.b(nbttagcompound);
		nbttagcompound.a("BurnTime", (short)storedMoney);
		nbttagcompound.a("CookTime", (short)furnaceCookTime);
		NBTTagList nbttaglist = new NBTTagList();
		for(int i = 0; i < furnaceItemStacks.length; i++)
			if(furnaceItemStacks[i] != null) {
				NBTTagCompound nbttagcompound1 = new NBTTagCompound();
				nbttagcompound1.a("Slot", (byte)i);
				furnaceItemStacks[i].a(nbttagcompound1);
				nbttaglist.a(nbttagcompound1);
			}

		nbttagcompound.a("Items", nbttaglist);
	}

	public int getMaxStackSize() {
		return 64;
	}

	public int getCookProgressScaled(int i) {
		// Example: storedMoney 5, price 20 and i = 24 give 6; with no price the result is 0.
		if(price < 1)
		{
			return 0;
		}
		else
		{
			return (storedMoney * i) / price;
		}
	}

	public int getBurnTimeRemainingScaled(int i) {
		return 0;
	}

	public boolean isBurning() {
		return true;
	}

	public void g_() 
	{
		if(world == null || world.isStatic)
		{
			return;
		}
		updateOffer();
		
		if(!hasOffer())
		{
			// Nur wenn Angebot da ist, wird Geld genommen
			return;
		}
		
		// A coin adds 1 and a coinstack 9, one item per step, so the balance can overshoot.
		// Example: at price 20, three coinstacks give 27, leaving 7 after the trade. Anything else
		// in slot 1 stops the loop.
		while(storedMoney < price && furnaceItemStacks[1] != null) {
			if(furnaceItemStacks[1].id == mod_IndustrialCraft.coin.id) {
				furnaceItemStacks[1].count--;
				if(furnaceItemStacks[1].count <= 0){
					furnaceItemStacks[1] = null;
				}
				storedMoney += 1;
			}
			else if(furnaceItemStacks[1].id == mod_IndustrialCraft.coinstack.id) {
				furnaceItemStacks[1].count--;
				if(furnaceItemStacks[1].count <= 0){
					furnaceItemStacks[1] = null;
				}
				storedMoney += 9;
			}
			else
			{
				break;
			}
		}
		
		if(storedMoney >= price)
		{
			tradeItem();
		}
		
	}
	
	private boolean hasOffer()
	{
		updateOffer();
		if((furnaceItemStacks[0] == null) || price < 1)
		{
			return false;
		}
		return true;
	}
	
	public void tradeItem() 
	{
		if(!hasOffer())
		{
			return;
		}
		
		// Nothing is paid or moved unless the chest has room for the coins and slot 2 can take one
		// more item.
		if(canAddCoinsToChest(price)) 
		{
			if(canEjectTradeItem())
			{
				storedMoney -= price;
				addCoinsToChest(price);
				reduceTradeItem();
				ejectTradeItem();
			}
		}
		updateOffer();
	}

	/**
	 * Counts free space only up to the slot before the empty or non-coin slot that ends the price
	 * area, so paid coins never join the price: an empty slot counts 64 and a coin stack its
	 * remaining room. Example: a price of 10 with slot 0 empty returns true at once. With no
	 * chest it returns false.
	 */
	public boolean canAddCoinsToChest(int coins) {
		// Erstmal nach der Chest-Size haut
		TileEntityChest chest = getChest();
		if(chest == null)
		{
			return false;
		}
		int border = getChestBorder(chest) + 1;
		for(int slot = 0; slot < border; slot++) 
		{
			ItemStack chestSlot = chest.getItem(slot);
			if(chestSlot == null)
			{
				coins -= 64;
			}
			if(chestSlot != null && chestSlot.id == mod_IndustrialCraft.coin.id) 
			{
				coins -= (chestSlot.getMaxStackSize() - chestSlot.count);
			}
			if(coins <= 0) 
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 2 must be empty, or hold the offered id with room for one more.
	 */
	public boolean canEjectTradeItem()
	{
		if(furnaceItemStacks[2] == null)
		{
			return true;
		}
		else
		{
			if(furnaceItemStacks[0] == null)
			{
				return false;
			}
			if(furnaceItemStacks[2].id == furnaceItemStacks[0].id && (furnaceItemStacks[2].count + 1) <= furnaceItemStacks[2].getMaxStackSize()) 
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
	
	/**
	 * Fills empty slots and coin stacks from slot 0 until the coins are used up. The loop has no
	 * slot bound, so canAddCoinsToChest must confirm the room first.
	 */
	public void addCoinsToChest(int coins) {
		TileEntityChest chest = getChest();
		for(int slot = 0; 0 < coins; slot++) 
		{
			ItemStack chestSlot = chest.getItem(slot);
			if(chestSlot == null)
			{
				int amount = coins;
				if(amount > 64)
				{
					amount = 64;
				}
				chest.setItem(slot, new ItemStack(mod_IndustrialCraft.coin, amount));
				coins -= amount;
			}
			if(chestSlot != null && chestSlot.id == mod_IndustrialCraft.coin.id) 
			{
				int amount = (chestSlot.getMaxStackSize() - chestSlot.count);
				if(amount > coins)
				{
					amount = coins;
				}
				chestSlot.count += amount;
				coins -= amount;
			}
		}
	}
	
	/**
	 * Takes one item from the first non-coin stack in the chest, the same one updateOffer picks as
	 * the offer, and empties that slot when its count reaches 0.
	 */
	public void reduceTradeItem()
	{
		TileEntityChest chest = getChest();
		for(int slot = 0; slot < chest.getSize(); slot++)
		{
			ItemStack chestSlot = chest.getItem(slot);
			if(chestSlot != null && chestSlot.id != mod_IndustrialCraft.coin.id && chestSlot.id != mod_IndustrialCraft.coinstack.id)
			{
				chestSlot.count--;
				if(chestSlot.count <= 0)
				{
					chest.setItem(slot, null);
				}
				return;
			}
		}
	}
	
	public void ejectTradeItem() 
	{
		if(furnaceItemStacks[2] == null) 
		{
			// Starts slot 2 with a single item of the offer's id.
			furnaceItemStacks[2] = new ItemStack(furnaceItemStacks[0].id, 1, 0);
		}
		else 
		{
			furnaceItemStacks[2].count++;
		}
	}

	public boolean a_(EntityHuman entityplayer) {
		if(world.getTileEntity(x, y, z) != this) {
			return false;
		} else {
			return entityplayer.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
		}
	}
	
	public TileEntityChest getChest()
	{
		TileEntityChest chest = null;
		if(world.getTileEntity(x,y + 1,z) instanceof TileEntityChest)
		{
			chest = (TileEntityChest)world.getTileEntity(x,y + 1,z);
		}
		else if(world.getTileEntity(x,y - 1,z) instanceof TileEntityChest)
		{
			chest = (TileEntityChest)world.getTileEntity(x,y - 1,z);
		}
		else if(world.getTileEntity(x + 1,y,z) instanceof TileEntityChest)
		{
			chest = (TileEntityChest)world.getTileEntity(x + 1,y,z);
		}
		else if(world.getTileEntity(x - 1,y,z) instanceof TileEntityChest)
		{
			chest = (TileEntityChest)world.getTileEntity(x - 1,y,z);
		}
		else if(world.getTileEntity(x,y,z + 1) instanceof TileEntityChest)
		{
			chest = (TileEntityChest)world.getTileEntity(x, y, z + 1);
		}
		else if(world.getTileEntity(x,y,z - 1) instanceof TileEntityChest)
		{
			chest = (TileEntityChest)world.getTileEntity(x, y, z - 1);
		}
		return chest;
	}
	
	/**
	 * Walks back from the last slot while slots hold coins or coinstacks, and returns the index
	 * two below the first slot that does not; if every slot holds coins it returns 0. Example:
	 * with 27 slots, coins in 25 and 26 and slot 24 empty, it returns 23.
	 */
	public int getChestBorder(TileEntityChest chest)
	{
		int slot = chest.getSize() - 1;
		while(slot >= 0)
		{
			ItemStack chestSlot = chest.getItem(slot);
			if(chestSlot == null || (chestSlot.id != mod_IndustrialCraft.coin.id && chestSlot.id != mod_IndustrialCraft.coinstack.id))
			{
				return slot - 1;
			}
			slot--;
		}
		return 0;
	}
	
	public void updateOffer() 
	{
		if(world == null)
		{
			return;
		}
		
		if(world.isStatic)
		{
			return;
		}
		
		TileEntityChest chest = getChest();
		int border;
		furnaceItemStacks[0] = null;
		price = 0;
		if(chest == null)
		{
			return;
		}
		price = 0;
		// Adding 2 starts the price area right after that first non-coin slot: 23 + 2 = 25, so
		// slots 25 and 26 are summed. If the last slot is empty or not a coin, the border equals
		// the size and the price stays 0.
		border = getChestBorder(chest) + 2;
		for(int i = border; i < chest.getSize(); i++) 
		{
			ItemStack chestSlot = chest.getItem(i);
			if(chestSlot != null && chestSlot.id == mod_IndustrialCraft.coin.id) 
			{
				price += chestSlot.count;
			}
			if(chestSlot != null && chestSlot.id == mod_IndustrialCraft.coinstack.id) 
			{
				price += chestSlot.count * 9;
			}
		}
		for(int i = 0; i < chest.getSize(); i++) 
		{
			ItemStack chestSlot = chest.getItem(i);
			// The offer is a copy of the first non-coin stack in the chest, searched from slot 0.
			if(chestSlot != null && chestSlot.id != mod_IndustrialCraft.coin.id && chestSlot.id != mod_IndustrialCraft.coinstack.id) 
			{
				furnaceItemStacks[0] = chestSlot.cloneItemStack();
				break; 
			}
		}
		// An offer whose g() is not 0 is dropped.
		if(furnaceItemStacks[0] != null && furnaceItemStacks[0].g() != 0)
		{
			furnaceItemStacks[0] = null;
		}
	}

	public String getOfferName()
	{
		// hasOffer rescans the chest, so these getters also refresh slot 0 and price.
		if(furnaceItemStacks[0] != null && hasOffer())
		{
			return furnaceItemStacks[0].toString();
		}
		return "N/A";
	}

	
	public String getOfferPrice()
	{
		if(price < 1 || !hasOffer())
		{
			return "N/A";
		}
		return ("" + price);
	}
}
