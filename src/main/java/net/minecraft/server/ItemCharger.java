/*
 * On each use, creates a new charger tile entity, adds it to world.c and opens GUI 25 on it. The
 * stack comes back unchanged.
 */
package net.minecraft.server;

public class ItemCharger extends Item {

	protected ItemCharger(int i) {
		super(i);
	}

	public ItemStack a(ItemStack itemstack, World world, EntityHuman entityhuman) {
		TileEntityCharger charger = new TileEntityCharger(world);
		world.c.add(charger);
		ModLoader.OpenGUI(entityhuman, 25, charger,
				new CraftingInventoryChargerCB(entityhuman.inventory, charger));
		return itemstack;
	}
}
