/*
 * Armor item that, when used, stores the using player in the shared mod_IndustrialCraft.player
 * field and logs a line.
 */
package net.minecraft.server;

public class ItemBatPack extends ItemArmor {
	public ItemBatPack(int id, int renderIndex, boolean hasFuel) {
		super(id, 2, renderIndex, 1);
		bm = renderIndex;
		d(800);
		// When hasFuel is false, d is called again with 0, which replaces the 800 passed just above.
		if (!hasFuel) {
			d(0);
		}
		maxStackSize = 1;
		fuel = hasFuel;
	}

	public ItemStack a(ItemStack itemstack, World world, EntityHuman entity) {
		mod_IndustrialCraft.player = entity;
		System.out.println("[IndustrialCraft] Registered Player");
		return itemstack;
	}

	public final int a = 2;
	public final int bk = 1;
	public final int bl = 1;
	public final int bm;
	public final boolean fuel;

}
