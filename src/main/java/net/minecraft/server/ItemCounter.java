/*
 * Item with two uses. Clicked on copper wire, it passes the position, its own g() value and the
 * player to ElectricCurrent.getCurrent. Used in the air, it cycles g() through 2, 3, 4 and back to
 * 1.
 */
package net.minecraft.server;

public class ItemCounter extends Item {
	public ItemCounter(int i) {
		super(i);
		maxStackSize = 1;
		d(0);
	}

	public boolean a(ItemStack itemstack, EntityHuman entityhuman, World world,
			int i, int j, int k, int l) {
		// Any block other than the two wire types returns false before anything is measured.
		if (world.getTypeId(i, j, k) != mod_IndustrialCraft.copperWire.id
				&& world.getTypeId(i, j, k) != mod_IndustrialCraft.copperWireRed.id) {
			return false;
		}
		ElectricCurrent.getCurrent(i, j, k, itemstack.g(), entityhuman);
		return true;
	}

	public ItemStack a(ItemStack itemstack, World world, EntityHuman entityhuman) {
		// Each branch returns a new single stack. A value of 1 or less leads to 2, and 4 or more
		// wraps back to 1.
		if (itemstack.g() <= 1) {
			return new ItemStack(mod_IndustrialCraft.itemCounter, 1, 2);
		}
		if (itemstack.g() == 2) {
			return new ItemStack(mod_IndustrialCraft.itemCounter, 1, 3);
		}
		if (itemstack.g() == 3) {
			return new ItemStack(mod_IndustrialCraft.itemCounter, 1, 4);
		}
		if (itemstack.g() >= 4) {
			return new ItemStack(mod_IndustrialCraft.itemCounter, 1, 1);
		} else {
			return itemstack;
		}
	}
}
