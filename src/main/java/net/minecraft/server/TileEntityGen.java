/*
 * Runs a fuel-burning generator block with three slots: 0 is the input, 1 the fuel and 2 the
 * output. g_ refills the burn timer from slot 1 when it reaches zero and there is either input to
 * convert or a connection. It then counts the cook timer up to 2000 and calls smeltItem to turn
 * slot 0 into its ChargerRecipes result in slot 2. When it is not converting but is burning and
 * connected, it sends a charge of 5 through ElectricCurrent instead. The timers persist through
 * NBT, and i() runs whenever the slots or the burning state changed.
 */
package net.minecraft.server;

public class TileEntityGen extends TileEntity implements IInventory {

	public ItemStack[] getContents() {
		return furnaceItemStacks;
	}

	/**
	 * Slot 0 is the input, slot 1 the fuel and slot 2 the output; the constructor and NBT reading
	 * both keep the length at 3.
	 */
	private ItemStack furnaceItemStacks[];
	/**
	 * Drops by one per g_ call; any value above 0 means burning.
	 */
	public int furnaceBurnTime;
	/**
	 * Full burn time of the last fuel taken, used as the denominator in
	 * getBurnTimeRemainingScaled.
	 */
	public int currentItemBurnTime;
	/**
	 * Counts up to 2000 while converting; reaching 2000 converts one input item.
	 */
	public int furnaceCookTime;

	public void i() {
		if(world != null) 
			world.b(x, y, z, this);
	}

	public TileEntityGen() {
		furnaceItemStacks = new ItemStack[3];
		furnaceBurnTime = 0;
		currentItemBurnTime = 0;
		furnaceCookTime = 0;
	}

	public int getSize() {
		return furnaceItemStacks.length;
	}

	public ItemStack getItem(int i) {
		return furnaceItemStacks[i];
	}

	/**
	 * A request for at least the slot's count hands over the whole stack and empties the slot; a
	 * smaller one takes part through a(j) and clears the slot if nothing is left. An empty slot
	 * yields null.
	 */
	public ItemStack splitStack(int i, int j) {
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
		// A count above 64 is cut to 64 after the stack is stored.
		if(itemstack != null && itemstack.count > getMaxStackSize())
			itemstack.count = getMaxStackSize();
	}

	public String getName() {
		return "Generator";
	}

	public void a(NBTTagCompound nbttagcompound) {
		super.a(nbttagcompound);
		NBTTagList nbttaglist = nbttagcompound.l("Items");
		// The array is rebuilt first so slots absent from the tag stay empty; saved slot numbers
		// outside 0 to 2 are skipped.
		furnaceItemStacks = new ItemStack[getSize()];
		for(int i = 0; i < nbttaglist.c(); i++) {
			NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.a(i);
			byte byte0 = nbttagcompound1.c("Slot");
			if(byte0 >= 0 && byte0 < furnaceItemStacks.length)
				furnaceItemStacks[byte0] = new ItemStack(nbttagcompound1);
		}

		furnaceBurnTime = nbttagcompound.d("BurnTime");
		furnaceCookTime = nbttagcompound.d("CookTime");
		// The full burn time is not saved, so it is recomputed from whatever fuel is now in slot
		// 1, or 0 if that slot is empty.
		currentItemBurnTime = getItemBurnTime(furnaceItemStacks[1]);
	}

	public void b(NBTTagCompound nbttagcompound) {
		super.b(nbttagcompound);
		// Timers are written as shorts, so only values within the short range survive a save.
		nbttagcompound.a("BurnTime", (short)furnaceBurnTime);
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
		// Example: a cook time of 1000 with i = 24 gives 24000 / 2000 = 12.
		return (furnaceCookTime * i) / 2000;
	}

	public int getBurnTimeRemainingScaled(int i) {
		// A zero denominator is replaced by 2000; with 400 of 800 burn left and i = 14 the result
		// is 7.
		if(currentItemBurnTime == 0)
			currentItemBurnTime = 2000;
		return (furnaceBurnTime * i) / currentItemBurnTime;
	}

	public boolean isBurning() {
		return furnaceBurnTime > 0;
	}

	public void g_() {
		// Does nothing unless the world still holds this object at its position.
		if(world.getTileEntity(x,y,z) != this)
			return;
		boolean wasBurning = furnaceBurnTime > 0;
		boolean changed = false;
		if(furnaceBurnTime > 0)
			furnaceBurnTime--;
		if(!world.isStatic) {
			// Fuel is taken only once the timer is 0; canSmelt runs first and may move an akkuFull
			// out of slot 2 as a side effect.
			if(furnaceBurnTime == 0 && canSmelt() || furnaceBurnTime == 0 && isConnected()) {
				// If slot 1 holds nothing burnable, both timers stay 0 and no fuel is used.
				currentItemBurnTime = furnaceBurnTime = getItemBurnTime(furnaceItemStacks[1]);
				if(furnaceBurnTime > 0) {
					changed = true;
					if(furnaceItemStacks[1] != null) 
					{
						// An akkuFull is not consumed: its id is switched to akkuEmpty, so
						// the count is unchanged and the stack stays in slot 1.
						if(furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.akkuFull.id) 
						{
							furnaceItemStacks[1].id = mod_IndustrialCraft.akkuEmpty.id;
						}
						else
						{
							furnaceItemStacks[1].count--;
						}
						if(furnaceItemStacks[1].count == 0) {
							furnaceItemStacks[1] = null;
						}
					}
				}
			}
			// Converting takes priority over charging; at 2000 the timer resets and one item is
			// converted.
			if(isBurning() && canSmelt()) {
				furnaceCookTime++;
				if(furnaceCookTime == 2000) {
					furnaceCookTime = 0;
					smeltItem();
					changed = true;
				}
			} else {
				if(isBurning() && isConnected())
					ElectricCurrent.sendCharge(world, x, y, z, 5);
				// Cook progress survives a blocked output and resets only when the input slot is
				// empty.
				if(furnaceItemStacks[0] == null)
					furnaceCookTime = 0;
			}
			// The block state is switched only when burning started or stopped during this call.
			if(wasBurning != furnaceBurnTime > 0) {
				changed = true;
				BlockGen.updateFurnaceBlockState(furnaceBurnTime > 0, world, x, y, z);
			}
		}
		if(changed)
			i();
	}

	public boolean isConnected()
	{
		return ElectricCurrent.isBlockConnected(world, x,y,z);
	}
	
	/**
	 * Needs an input with a ChargerRecipes result and an output slot that is empty or can take one
	 * more.
	 */
	private boolean canSmelt() {
		if(furnaceItemStacks[0] == null)
			return false;
		ItemStack itemstack = ChargerRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
		if(itemstack == null)
			return false;
		if(furnaceItemStacks[2] == null)
			return true;
		// An akkuFull in the output is moved out when the input is an akkuEmpty or
		// generatorDropAll is set. It goes into an adjacent chest if possible, otherwise it is
		// dropped at the block with pickup delay 10; either way the slot is freed and true is
		// returned.
		if(furnaceItemStacks[2].id == mod_IndustrialCraft.akkuFull.id
				&& (furnaceItemStacks[0].id == mod_IndustrialCraft.akkuEmpty.id || mod_IndustrialCraft.generatorDropAll))
		{
			if(tryDropInChest(new ItemStack(mod_IndustrialCraft.akkuFull)))
			{
				furnaceItemStacks[2] = null;
				return true; 
			}
			else
			{
				EntityItem entityitem = new EntityItem(world, x,y,z, new ItemStack(mod_IndustrialCraft.akkuFull));
				entityitem.pickupDelay = 10; 
				world.addEntity(entityitem);
				furnaceItemStacks[2] = null;
				return true; 
			}
		}
		// Otherwise doMaterialsMatch must hold, and the output must be below both 64 and its own
		// stack limit, or else below the result's stack limit.
		if(!furnaceItemStacks[2].doMaterialsMatch(itemstack))
			return false;
		if(furnaceItemStacks[2].count < getMaxStackSize() && furnaceItemStacks[2].count < furnaceItemStacks[2].getMaxStackSize())
			return true;
		return furnaceItemStacks[2].count < itemstack.getMaxStackSize();
	}

	public void smeltItem()
	{ 
		// Rechecks canSmelt, which also gets the chance to clear an akkuFull from the output
		// first.
		if(!canSmelt())
			return; 
		ItemStack itemstack = ChargerRecipes.smelting().getSmeltingResult(furnaceItemStacks[0].getItem().id);
		// An empty output receives a copy of the result and a matching id gains one; one input
		// item is used either way.
		if(furnaceItemStacks[2] == null)
			furnaceItemStacks[2] = itemstack.cloneItemStack();
		else if(furnaceItemStacks[2].id == itemstack.id)
			furnaceItemStacks[2].count++;
		furnaceItemStacks[0].count--;
		if(furnaceItemStacks[0].count <= 0)
			furnaceItemStacks[0] = null;
	}

	private int getItemBurnTime(ItemStack itemstack)
	{
		if(itemstack == null)
		{
			return 0;
		}
		int i = itemstack.getItem().id;
		// Ids below 256 are looked up as blocks, and any block with wood material burns for 150.
		if(i < 256 && Block.byId[i].material == Material.WOOD)
		{
			return 150; 
		}
		if(i == Item.STICK.id)
		{
			return 50;
		}
		if(i == Item.SUGAR_CANE.id)
		{
			return 25;
		}
		if(i == Item.COAL.id) 
		{
			return 800; 
		}
		if(i == mod_IndustrialCraft.itemFuel.id) 
		{
			return 9600; 
		}
		if(i == mod_IndustrialCraft.itemPlantFuel.id) 
		{
			return 6400; 
		}
		if(i == mod_IndustrialCraft.itemSuperFuel.id)
		{
			return 28800; 
		}
		if(i == mod_IndustrialCraft.partScrap.id)
		{
			// Scales with energyDifficulty: a difficulty of 3 gives 240.
			return 80 * mod_IndustrialCraft.energyDifficulty;
		}
		else if(i == Block.CACTUS.id)
		{
			return 25;
		}
		else if(i == Block.SAPLING.id)
		{
			return 75;
		}
		else
		{
			return 0;
		}
	}

	public boolean a_(EntityHuman entityplayer) {
		if(world.getTileEntity(x, y, z) != this) {
			return false;
		} else {
			// True only while the world still holds this object at its position and the player's
			// e(...) value at the block center is at most 64.
			return entityplayer.e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64D;
		}
	}

	public boolean tryDropInChest(ItemStack itemstack)
	{
		// Neighbours are checked above, below, +x, -x, +z, then -z; only the first chest found is
		// tried, and its putInChest result is returned without trying the others.
		if(world.getTileEntity(x,y + 1,z) instanceof TileEntityChest)
		{
			TileEntityChest chest = (TileEntityChest)world.getTileEntity(x,y + 1,z);
			return mod_IndustrialCraft.putInChest(chest, itemstack);
		}
		if(world.getTileEntity(x,y - 1,z) instanceof TileEntityChest)
		{
			TileEntityChest chest = (TileEntityChest)world.getTileEntity(x,y - 1,z);
			return mod_IndustrialCraft.putInChest(chest, itemstack);
		}
		if(world.getTileEntity(x + 1,y,z) instanceof TileEntityChest)
		{
			TileEntityChest chest = (TileEntityChest)world.getTileEntity(x + 1,y,z);
			return mod_IndustrialCraft.putInChest(chest, itemstack);
		}
		if(world.getTileEntity(x - 1,y,z) instanceof TileEntityChest)
		{
			TileEntityChest chest = (TileEntityChest)world.getTileEntity(x - 1,y,z);
			return mod_IndustrialCraft.putInChest(chest, itemstack);
		}
		if(world.getTileEntity(x,y,z + 1) instanceof TileEntityChest)
		{
			TileEntityChest chest = (TileEntityChest)world.getTileEntity(x,y,z + 1);
			return mod_IndustrialCraft.putInChest(chest, itemstack);
		}
		if(world.getTileEntity(x,y,z - 1) instanceof TileEntityChest)
		{
			TileEntityChest chest = (TileEntityChest)world.getTileEntity(x,y,z - 1);
			return mod_IndustrialCraft.putInChest(chest, itemstack);
		}
		else
		{
			return false;
		}
	}
}
