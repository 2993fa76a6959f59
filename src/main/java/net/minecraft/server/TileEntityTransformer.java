/*
 * Stores up to 4000 units and, each server tick, passes a fixed block of them on through
 * ElectricCurrent when isConnected reports a link. The link code sets the block size: code 2 sends
 * 50 per tick, and any other non-zero code sends furnaceCookTime, which is 2000 by default. When
 * the store goes from empty to non-empty or back, BlockTransformer updates the block and i is
 * called. The inventory and NBT code match the other machines, except that the store is saved at
 * one tenth scale.
 */
package net.minecraft.server;

public class TileEntityTransformer extends TileEntity
  implements IInventory {
	public ItemStack[] getContents() {
		return this.furnaceItemStacks;
	}
  private ItemStack[] furnaceItemStacks = new ItemStack[3];
  public int furnaceBurnTime = 0;
  public int currentItemBurnTime = 0;
  public int furnaceCookTime = 2000;
  public int powerStorage = 4000;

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
    return "HV Transformer";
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
    // Stored energy is saved divided by 10 to fit in a short
    this.furnaceBurnTime = nbttagcompound.d("BurnTime");
    // Multiplying back drops the last digit: 3999 is saved as 399 and reloads as 3990.
    this.furnaceBurnTime *= 10;
    this.furnaceCookTime = nbttagcompound.d("CookTime");
    this.furnaceCookTime = 2000;
    this.currentItemBurnTime = getItemBurnTime(this.furnaceItemStacks[1]);
  }

  public void b(NBTTagCompound nbttagcompound) {
    super.b(nbttagcompound);
    nbttagcompound.a("BurnTime", (short)(this.furnaceBurnTime / 10));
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
    // Gives the store as a fraction of i; for example, 2000 stored with i=24 gives 2000*24/4000 =
    // 12. getBurnTimeRemainingScaled uses the same formula.
    return this.furnaceBurnTime * i / this.powerStorage;
  }

  public int getBurnTimeRemainingScaled(int i) {
    return this.furnaceBurnTime * i / this.powerStorage;
  }

  public int getPowerStorage() {
    if (this.furnaceBurnTime > this.powerStorage)
      this.furnaceBurnTime = this.powerStorage; 
    return this.furnaceBurnTime;
  }

  public boolean isBurning() {
    return (this.furnaceBurnTime > 0);
  }

  public void g_() {
    boolean wasBurning = (this.furnaceBurnTime > 0);
    boolean changed = false;
    if (!this.world.isStatic) {
        if (this.furnaceBurnTime > this.powerStorage)
            this.furnaceBurnTime = this.powerStorage; 
        int connected = isConnected();
        int amount = this.furnaceCookTime;
        // Worked example: with 4000 stored, link code 1 sends 2000 per tick and empties the store
        // in two ticks, while code 2 sends 50 per tick and takes 80 ticks.
        if (connected == 2)
          amount = 50; 
        // A partial block is not sent: with 1999 stored and amount 2000, nothing moves that tick.
        if (connected != 0 && this.furnaceBurnTime >= amount) {
        	this.furnaceBurnTime -= amount;
        	// The transformer passes itself as the last argument, while TileEntityTransmit passes
        	// itself in the argument before it.
        	ElectricCurrent.sendTransmitCharge(this.world, this.x, this.y, this.z, amount, null, this);
        } 
        // Only a change between empty and non-empty touches the block, so ticks that merely lower
        // the store do not call updateFurnaceBlockState or i.
        if (wasBurning != ((this.furnaceBurnTime > 0))) {
        	changed = true;
        	BlockTransformer.updateFurnaceBlockState((this.furnaceBurnTime > 0), this.world, this.x, this.y, this.z);
        } 
      if (changed)
        i(); 
    } 
  }

  public int getOutput() {
    return this.furnaceCookTime;
  }

  /**
   * Returns the link code from ElectricCurrent; g_ treats 0 as unlinked and 2 as the low-rate
   * case.
   */
  public int isConnected() {
    return ElectricCurrent.isTransformerConnected(this.world, this.x, this.y, this.z);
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
}
