/*
 * Acts as an energy store: furnaceBurnTime holds the charge, capped at powerStorage, and
 * furnaceCookTime is the per-tick output rate, kept between 1 and 64. Each server tick, g_ first
 * pulls energy from items in slot 1 (full batteries, redstone, charged crystals, a full bat pack).
 * It then pushes energy into items in slot 0 (empty batteries and crystals, bat packs), and
 * finally sends furnaceCookTime units through ElectricCurrent when linked. Charged items that
 * cannot stay in slot 0 go to an adjacent chest through tryDropInChest, or are dropped into the
 * world. updatePowerStorage sets the cap to 3000000 on a blockStorage block and 60000 otherwise.
 */
package net.minecraft.server;

public class TileEntityTransmit extends TileEntity
  implements IInventory {
	public ItemStack[] getContents() {
		return this.furnaceItemStacks;
	}
  private ItemStack[] furnaceItemStacks = new ItemStack[3];
  public int furnaceBurnTime = 0;
  public int currentItemBurnTime = 0;
  public int furnaceCookTime = 32;
  public int powerStorage = 3000000;

  public void i() {
    if (this.world != null)
      this.world.b(this.x, this.y, this.z, this); 
  }

  public int getSize() {
    return this.furnaceItemStacks.length;
  }

  public ItemStack getItem(int i) {
    return this.furnaceItemStacks[i];
  }

  public ItemStack splitStack(int i, int j) {
    if (this.furnaceItemStacks[i] != null) {
      if (this.furnaceItemStacks[i].count <= j) {
        ItemStack itemstack = this.furnaceItemStacks[i];
        this.furnaceItemStacks[i] = null;
        return itemstack;
      } 
      ItemStack itemstack1 = this.furnaceItemStacks[i].a(j);
      if (this.furnaceItemStacks[i].count == 0)
        this.furnaceItemStacks[i] = null; 
      return itemstack1;
    } 
    return null;
  }

  public void setItem(int i, ItemStack itemstack) {
    this.furnaceItemStacks[i] = itemstack;
    if (itemstack != null && itemstack.count > getMaxStackSize())
      itemstack.count = getMaxStackSize(); 
  }

  public String getName() {
    // The label depends on the block type at this position. With no world, it logs a warning and
    // uses the transmitter name.
    if(world == null)
    {
    	System.out.println("[IndustrialCraft] WARNING! MFE npe in the loading process!");
    	return "MFE Transmitter";
    }
    if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockStorage.id)
    {
    	return "MFS Unit";
    }
    return "MFE Transmitter";
  }

  public void a(NBTTagCompound nbttagcompound) {
    super.a(nbttagcompound);
    NBTTagList nbttaglist = nbttagcompound.l("Items");
    this.furnaceItemStacks = new ItemStack[getSize()];
    for (int i = 0; i < nbttaglist.c(); i++) {
      NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.a(i);
      byte byte0 = nbttagcompound1.c("Slot");
      if (byte0 >= 0 && byte0 < this.furnaceItemStacks.length)
        this.furnaceItemStacks[byte0] = new ItemStack(nbttagcompound1); 
    } 
    // Stored energy is saved divided by 100 to fit in a short
    this.furnaceBurnTime = nbttagcompound.d("BurnTime");
    // A short holds at most 32767, so after scaling the largest value that can be saved is
    // 3276700, and the 3000000 cap fits. Anything below 100 is lost: 1234567 reloads as 1234500.
    this.furnaceBurnTime *= 100;
    this.furnaceCookTime = nbttagcompound.d("CookTime");
    // A rate outside the 1..64 range that switchOutput cycles through, including 0, falls back to
    // 32.
    if(furnaceCookTime < 1)
    {
    	furnaceCookTime = 32;
    }
    if(furnaceCookTime > 64)
    {
    	furnaceCookTime = 32;
    }
    this.currentItemBurnTime = getItemBurnTime(this.furnaceItemStacks[1]);
  }

  public void b(NBTTagCompound nbttagcompound) {
    super.b(nbttagcompound);
    nbttagcompound.a("BurnTime", (short)(this.furnaceBurnTime / 100));
    nbttagcompound.a("CookTime", (short)this.furnaceCookTime);
    NBTTagList nbttaglist = new NBTTagList();
    for (int i = 0; i < this.furnaceItemStacks.length; i++) {
      if (this.furnaceItemStacks[i] != null) {
        NBTTagCompound nbttagcompound1 = new NBTTagCompound();
        nbttagcompound1.a("Slot", (byte)i);
        this.furnaceItemStacks[i].a(nbttagcompound1);
        nbttaglist.a(nbttagcompound1);
      } 
    } 
    nbttagcompound.a("Items", nbttaglist);
  }

  public int getMaxStackSize() {
    return 64;
  }

  public int getCookProgressScaled(int i) {
    // Gives the charge as a fraction of i; for example, 1500000*20/3000000 = 10. The product is an
    // int, so at a full 3000000 it stays in range only for i up to 715.
    return this.furnaceBurnTime * i / powerStorage;
  }

  public int getBurnTimeRemainingScaled(int i) {
    return this.furnaceBurnTime * i / powerStorage;
  }

  public int getPowerStorage() {
    if (this.furnaceBurnTime > powerStorage)
      this.furnaceBurnTime = powerStorage; 
    return this.furnaceBurnTime;
  }

  public boolean isBurning() {
     return true;
  }

  public void g_() {
    boolean changed = false;
    if (!this.world.isStatic) {

        if (this.furnaceBurnTime > powerStorage)
        {
            this.furnaceBurnTime = powerStorage; 
        }
      // Each slot-1 check needs room for the whole gain, for example at most powerStorage-10000
      // stored for a battery. Without that room, the item is left untouched rather than partly
      // drained. A switched stack gives the energy of each of its items.
      if(furnaceItemStacks[1] != null && furnaceBurnTime <= powerStorage - 10000 * furnaceItemStacks[1].count && furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.akkuFull.id)
      {
      	// The battery stays in the slot and is switched to its empty id, whereas the single-use
      	// battery below is consumed.
      	furnaceItemStacks[1].id = mod_IndustrialCraft.akkuEmpty.id;
      	furnaceBurnTime += 10000 * furnaceItemStacks[1].count;
      	changed = true;
      }
      if(furnaceItemStacks[1] != null && furnaceBurnTime <= powerStorage - 10000 && furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.itemOneBattery.id)
      {
      	furnaceItemStacks[1].count --;
  		if(furnaceItemStacks[1].count == 0)
  		{
  			furnaceItemStacks[1] = null;
  		}
      	furnaceBurnTime += 10000;
      	changed = true;
      }
      // Redstone is taken one item per tick at 500 each, so a stack of 64 adds 32000 over 64
      // ticks.
      if(furnaceItemStacks[1] != null && furnaceBurnTime <= powerStorage - 500 && furnaceItemStacks[1].getItem().id == Item.REDSTONE.id)
      {
      	furnaceBurnTime += 500;
      	furnaceItemStacks[1].count --;
  		if(furnaceItemStacks[1].count == 0)
  		{
  			furnaceItemStacks[1] = null;
  		}
      	changed = true;
      }
      // Charging an empty battery in slot 0 costs 10000 and needs at least that much stored.
      if(furnaceItemStacks[0] != null && furnaceBurnTime >= 10000 && furnaceItemStacks[0].getItem().id == mod_IndustrialCraft.akkuEmpty.id)
      {
  		// A lone battery is switched to full in place unless generatorDropAll is set. Otherwise
  		// one full battery goes to a chest or the world, and one empty battery is removed from the
  		// stack.
  		if(furnaceItemStacks[0].count == 1 && !mod_IndustrialCraft.generatorDropAll)
  			furnaceItemStacks[0].id = mod_IndustrialCraft.akkuFull.id;
  		else
  		{
    		if(!tryDropInChest(new ItemStack(mod_IndustrialCraft.akkuFull)))
      		{
      			// The item spawns at the block's integer corner coordinates and can be picked up
      			// at once.
      			EntityItem entityitem = new EntityItem(world, x, y, z, new ItemStack(mod_IndustrialCraft.akkuFull));
      			entityitem.pickupDelay = 0;
      			world.addEntity(entityitem);
      		}	
      	    --furnaceItemStacks[0].count;
      	    if(furnaceItemStacks[0].count == 0)
      	    {
      	    	furnaceItemStacks[0] = null;
      	    }
  		}

  		furnaceBurnTime -= 10000;
  		changed = true;
      }
      if(furnaceItemStacks[0] != null && furnaceItemStacks[0].count == 1 && (furnaceItemStacks[0].getItem().id == mod_IndustrialCraft.armorBatPackEmpty.id || furnaceItemStacks[0].getItem().id == mod_IndustrialCraft.armorBatPackFull.id))
      {
    	  // For a bat pack, data counts missing charge out of 800, in units of 75 energy; an
    	  // empty-type pack is treated as 720 missing.
    	  boolean hasData = furnaceItemStacks[0].getItem().id != mod_IndustrialCraft.armorBatPackEmpty.id;
    	  int charge = 720;
    	  if(hasData)
    		  charge = furnaceItemStacks[0].getData();
    	  // Charge is limited by what is stored. For example, an empty pack with 30000 stored gets
    	  // min(720, 30000/75) = 400 units, costing 30000, and becomes a full-type pack with data
    	  // 800-400 = 400.
    	  if (charge*75 > furnaceBurnTime)
    		  charge = furnaceBurnTime / 75;
    	  furnaceBurnTime -= charge * 75;
    	  if(hasData)
    		  furnaceItemStacks[0].b(furnaceItemStacks[0].getData()-charge);
    	  else
    		  furnaceItemStacks[0] = new ItemStack(mod_IndustrialCraft.armorBatPackFull, 1, 800-charge);
    	  changed = true;
      }
      if(furnaceItemStacks[1] != null && furnaceItemStacks[1].count == 1 && furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.armorBatPackFull.id)
      {
    	  // Discharging a full-type pack in slot 1 takes all of its (800 - data) * 75 energy, cut
    	  // down to the free space; for example, data 400 gives 30000 and raises data to 800.
    	  int energy = (800 - furnaceItemStacks[1].getData()) * 75;
    	  int space = powerStorage - furnaceBurnTime;
    	  if(space < energy) {energy = space;}
    	  furnaceBurnTime += energy;
    	  // When space limits the energy, energy/75 rounds down: a free space of 100 moves 100
    	  // energy but raises data by only 1.
    	  int newData = furnaceItemStacks[1].getData() + energy/75;
    	  // A pack at data 790 or more is replaced by a new empty pack.
    	  if(newData >= 790)
    		  furnaceItemStacks[1] = new ItemStack(mod_IndustrialCraft.armorBatPackEmpty);
    	  else
    		  furnaceItemStacks[1].b(newData);
      }
      // A charged crystal gives 40000 and a charged akkuCrystal gives 1000000; each is switched in
      // place to its uncharged id, a whole stack at once.
      if(furnaceItemStacks[1] != null && furnaceBurnTime <= powerStorage - 40000 * furnaceItemStacks[1].count && furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.itemCrystalCharged.id)
      {
    	  furnaceItemStacks[1].id = mod_IndustrialCraft.itemCrystal.id;
    	  furnaceBurnTime += 40000 * furnaceItemStacks[1].count;
    	  changed = true;
      }
      if(furnaceItemStacks[1] != null && furnaceBurnTime <= powerStorage - 1000000 * furnaceItemStacks[1].count && furnaceItemStacks[1].getItem().id == mod_IndustrialCraft.akkuCrystalCharged.id)
      {
    	  furnaceItemStacks[1].id = mod_IndustrialCraft.akkuCrystal.id;
    	  furnaceBurnTime += 1000000 * furnaceItemStacks[1].count;
    	  changed = true;
      }
      // Follows the same pattern as the battery case above, at a cost of 1000000 per akkuCrystal.
      if(furnaceItemStacks[0] != null && furnaceBurnTime >= 1000000 && furnaceItemStacks[0].getItem().id == mod_IndustrialCraft.akkuCrystal.id)
      {
    		if(furnaceItemStacks[0].count == 1 && !mod_IndustrialCraft.generatorDropAll)
      			furnaceItemStacks[0].id = mod_IndustrialCraft.akkuCrystalCharged.id;
      		else
      		{
        		if(!tryDropInChest(new ItemStack(mod_IndustrialCraft.akkuCrystalCharged)))
          		{
          			EntityItem entityitem = new EntityItem(world, x, y, z, new ItemStack(mod_IndustrialCraft.akkuCrystalCharged));
          			entityitem.pickupDelay = 0;
          			world.addEntity(entityitem);
          		}	
          	    --furnaceItemStacks[0].count;
          	    if(furnaceItemStacks[0].count == 0)
          	    {
          	    	furnaceItemStacks[0] = null;
          	    }
      		}
      	
        furnaceBurnTime -= 1000000;
        changed = true;
      }
      
      // Redstone power holds the output back unless storage is full
      if (!world.isBlockIndirectlyPowered(x, y, z) || furnaceBurnTime >= powerStorage)
      {
        int amount = furnaceCookTime;
        // The whole rate must be stored: at rate 32 with 31 stored, nothing is sent that tick.
        if(isConnected())
    		if(furnaceBurnTime >= amount)
    		{
    			furnaceBurnTime -= amount;
    			// Passes itself as the second-to-last argument, the opposite position to
    			// TileEntityTransformer.
    			ElectricCurrent.sendTransmitCharge(world, x, y, z, amount, this, null);
    		}
      }
      if (changed)
        i(); 
    } 
  }

  /**
   * Steps the rate up by one and wraps 64 back to 1, which matches the range a enforces on load.
   */
  public void switchOutput(EntityHuman entityhuman) {
    this.furnaceCookTime++;
    if(this.furnaceCookTime > 64)
    {
    	this.furnaceCookTime = 1;
    }
    String message = "New output rate: " + this.furnaceCookTime + " EU/s";
    mod_IndustrialCraft.sendMessage(message, entityhuman);
  }

  public void transmitPower(EntityHuman entityhuman) {
    String message = "Current Power: " + this.furnaceBurnTime + " EUs";
    mod_IndustrialCraft.sendMessage(message, entityhuman);
  }

  public int getOutput() {
    return this.furnaceCookTime;
  }

  public boolean isConnected() {
    return ElectricCurrent.isTransmitConnected(this.world, this.x, this.y, this.z);
  }

  private boolean canSmelt() {
    return true;
  }

  public void smeltItem() {}

  private int getItemBurnTime(ItemStack itemstack) {
    return 0;
  }

  public boolean a_(EntityHuman entityhuman) {
    if (this.world.getTileEntity(this.x, this.y, this.z) != this)
      return false; 
    return (entityhuman.e(this.x + 0.5D, this.y + 0.5D, this.z + 0.5D) <= 64.0D);
  }
  public boolean tryDropInChest(ItemStack itemstack) {
    // Chests are tried above, below, then at +x, -x, +z and -z. The first chest found decides the
    // result, so if putInChest fails there, the remaining sides are not tried.
    if (world.getTileEntity(this.x, this.y + 1, this.z) instanceof TileEntityChest) {
      TileEntityChest tileentitychest = (TileEntityChest)world.getTileEntity(this.x, this.y + 1, this.z);
      return mod_IndustrialCraft.putInChest(tileentitychest, itemstack);
    } 
    if (world.getTileEntity(this.x, this.y - 1, this.z) instanceof TileEntityChest) {
        TileEntityChest tileentitychest = (TileEntityChest)world.getTileEntity(this.x, this.y - 1, this.z);
        return mod_IndustrialCraft.putInChest(tileentitychest, itemstack);
    } 
    if (world.getTileEntity(this.x + 1, this.y, this.z) instanceof TileEntityChest) {
        TileEntityChest tileentitychest = (TileEntityChest)world.getTileEntity(this.x + 1, this.y, this.z);
        return mod_IndustrialCraft.putInChest(tileentitychest, itemstack);
    } 
    if (world.getTileEntity(this.x - 1, this.y, this.z) instanceof TileEntityChest) {
        TileEntityChest tileentitychest = (TileEntityChest)world.getTileEntity(this.x - 1, this.y, this.z);
        return mod_IndustrialCraft.putInChest(tileentitychest, itemstack);
    } 
    if (world.getTileEntity(this.x, this.y, this.z + 1) instanceof TileEntityChest) {
        TileEntityChest tileentitychest = (TileEntityChest)world.getTileEntity(this.x, this.y, this.z + 1);
        return mod_IndustrialCraft.putInChest(tileentitychest, itemstack);
    } 
    if (world.getTileEntity(this.x, this.y, this.z - 1) instanceof TileEntityChest) {
        TileEntityChest tileentitychest = (TileEntityChest)world.getTileEntity(this.x, this.y, this.z - 1);
        return mod_IndustrialCraft.putInChest(tileentitychest, itemstack);
    } 
    return false;
  }
  public boolean integrateCrystal()
  {
	  // Raises the block metadata by one, up to 11, and then recomputes the cap. At 11 or more, it
	  // returns false and changes nothing.
	  int data = world.getData(this.x, this.y, this.z);
	  if(data >= 11)
	  {
		  return false;
	  }
	  data++;
	  
	  world.setRawData(this.x, this.y, this.z, data);
	  updatePowerStorage();
	  
	  return true;
  }
  public int updatePowerStorage()
  {
	  // With no world, the field keeps its value and 3000000 is returned.
	  if(world == null)
	  {
		  System.out.println("[IndustrialCraft] WARNING! MFE npe in the loading process!");
		  return 3000000;
	  }
	  
	  // The cap depends only on the block type. Lowering it here does not trim an existing charge
	  // until the next clamp in getPowerStorage or g_.
	  powerStorage = 60000;
	  if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockStorage.id)
	  {
		  powerStorage = 3000000;
	  }
	  return powerStorage;
  }
}
