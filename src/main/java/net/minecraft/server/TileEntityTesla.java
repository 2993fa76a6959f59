/*
 * Keeps a charge (furnaceBurnTime, capped at powerStorage of 5000) and a tick counter
 * (furnaceCookTime), and each server tick g_ checks whether to fire an area shock. Firing needs
 * redstone power at the block, a charge exactly at the cap, and at least 100 ticks on the counter.
 * When those hold, tryZap damages living entities in a box around the block, and any hit empties
 * the charge and restarts the counter. b saves the three inventory slots and both counters to NBT,
 * and a loads them back.
 */
package net.minecraft.server;

import java.util.List;

public class TileEntityTesla extends TileEntity
  implements IInventory
{
  private ItemStack[] furnaceItemStacks = new ItemStack[3];
  public int powerStorage = 5000;
  public int furnaceBurnTime = 0;
  public int currentItemBurnTime = 0;
  public int furnaceCookTime = 0;

  public ItemStack[] getContents()
  {
    return this.furnaceItemStacks;
  }

  /**
   * Hands this tile entity to world.b at its own coordinates, and skips the call while no world is
   * attached.
   */
  public void i()
  {
    if (this.world != null) {
      this.world.b(this.x, this.y, this.z, this);
    }
  }

  public int getSize() {
    return this.furnaceItemStacks.length;
  }

  public ItemStack getItem(int i)
  {
    return this.furnaceItemStacks[i];
  }

  /**
   * Takes j items from slot i. A stack of j or fewer is returned whole and the slot is emptied. A
   * larger stack has j split off by ItemStack.a(j), and the slot is cleared if that leaves it at
   * zero. An empty slot gives null.
   */
  public ItemStack splitStack(int i, int j) {
    if (this.furnaceItemStacks[i] != null) {
      if (this.furnaceItemStacks[i].count <= j) {
        ItemStack itemstack = this.furnaceItemStacks[i];
        this.furnaceItemStacks[i] = null;
        return itemstack;
      }

      ItemStack itemstack1 = this.furnaceItemStacks[i].a(j);

      if (this.furnaceItemStacks[i].count == 0) {
        this.furnaceItemStacks[i] = null;
      }

      return itemstack1;
    }

    return null;
  }

  public void setItem(int i, ItemStack itemstack) {
    this.furnaceItemStacks[i] = itemstack;

    if ((itemstack != null) && (itemstack.count > getMaxStackSize()))
      itemstack.count = getMaxStackSize();
  }

  public String getName()
  {
    return "Tesla Coil";
  }

  public void a(NBTTagCompound nbttagcompound)
  {
    super.a(nbttagcompound);
    NBTTagList nbttaglist = nbttagcompound.l("Items");
    this.furnaceItemStacks = new ItemStack[getSize()];

    for (int i = 0; i < nbttaglist.c(); i++) {
      NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.a(i);
      // Slot numbers outside the array are dropped rather than indexed.
      byte byte0 = nbttagcompound1.c("Slot");

      if ((byte0 >= 0) && (byte0 < this.furnaceItemStacks.length)) {
        this.furnaceItemStacks[byte0] = new ItemStack(nbttagcompound1);
      }
    }

    this.furnaceBurnTime = nbttagcompound.d("BurnTime");

    this.furnaceCookTime = nbttagcompound.d("CookTime");
    this.currentItemBurnTime = 0;
  }

  public void b(NBTTagCompound nbttagcompound) {
    super.b(nbttagcompound);
    // The charge is stored unscaled as a short; the 5000 cap fits under the short limit of 32767.
    // The counter only has to show that the 100-tick cooldown is over, so it is saved at most as
    // 100 and cannot wrap negative.
    nbttagcompound.a("BurnTime", (short)this.furnaceBurnTime);
    nbttagcompound.a("CookTime", (short)Math.min(this.furnaceCookTime, 100));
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

  public int getPowerStorage() {
    if (this.furnaceBurnTime > this.powerStorage) {
      this.furnaceBurnTime = this.powerStorage;
    }
    return this.furnaceBurnTime;
  }

  public boolean isBurning() {
    return this.furnaceBurnTime > 0;
  }

  public void g_()
  {
    if (!this.world.isStatic) {
      if (this.furnaceBurnTime > this.powerStorage) {
        this.furnaceBurnTime = this.powerStorage;
      }

      // The counter rises every server tick whether charged or not, so once it reaches 100 the
      // cooldown part of the check stays met until a hit resets it.
      this.furnaceCookTime += 1;

      // Fires only when powered by redstone, fully charged and cooled down for 100 ticks
      if ((this.world.isBlockIndirectlyPowered(this.x, this.y, this.z)) && 
        (this.furnaceBurnTime == this.powerStorage) && (this.furnaceCookTime >= 100)) {
        tryZap();
      }
    }
  }

  public boolean a_(EntityHuman entityhuman) {
    if (this.world.getTileEntity(this.x, this.y, this.z) != this) {
      return false;
    }
    // Players are refused once the block no longer holds this tile entity, or when their e
    // distance to the block centre is above 64.
    return entityhuman.e(this.x + 0.5D, this.y + 0.5D, this.z + 0.5D) <= 64.0D;
  }

  public void tryZap()
  {
    // Two charge is spent on every attempt, even if nothing is hit. That leaves the charge below
    // the cap, so g_ will not fire again until the charge is back at full.
    this.furnaceBurnTime -= 2;

    AxisAlignedBB box = AxisAlignedBB.a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    @SuppressWarnings("rawtypes")
	List entities;
    
    box = box.a(this.x, this.y, this.z);
    entities = this.world.b(null, box.b(6.0D, 6.0D, 6.0D));
 
    for (int i = 0; i < entities.size(); i++) {

	    Entity entity = (Entity)entities.get(i);
	    double posX = entity.locX;
	    double posY = entity.locY;
	    double posZ = entity.locZ;
	    // Entities from the query are trimmed to x-4..x+5, y-4..y+6 and z-4..z+5; for a coil at
	    // x=10, only entities with locX from 6 to 15 pass.
	    if ((posX >= this.x - 4) && (posX <= this.x + 5) && (posY >= this.y - 4) && (posY <= this.y + 6) && (posZ >= this.z - 4) && (posZ <= this.z + 5))
	    {
      		if (entity instanceof EntityLiving)
	       	{
	     		this.furnaceCookTime = 0;
	       		this.furnaceBurnTime = 0;
	       		// Each living entity in range takes 20 damage with a null source. Non-living
	       		// entities are skipped and leave the charge and counter alone.
	       		entity.damageEntity(null, 20);
	       	}
	    }
    }
  }
}
