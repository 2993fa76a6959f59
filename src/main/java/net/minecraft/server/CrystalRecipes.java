/*
 * Holds one shared table, built while the class initializes, that maps an input item id to the
 * ItemStack it produces. Callers get the table through smelting() and look up an output with
 * getSmeltingResult; addSmelting can add more entries later. The first entry maps itemCrystal to
 * itemCrystalCharged. Every other entry maps an item, or its E-suffixed form, to the plain item.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class CrystalRecipes {
	private CrystalRecipes() {
		addSmelting(mod_IndustrialCraft.itemCrystal.id, new ItemStack(
				mod_IndustrialCraft.itemCrystalCharged));
		// Mining Laser
		addSmelting(mod_IndustrialCraft.itemMiningLaser.id, new ItemStack(
				mod_IndustrialCraft.itemMiningLaser));
		addSmelting(mod_IndustrialCraft.itemMiningLaserE.id, new ItemStack(
				mod_IndustrialCraft.itemMiningLaser));

		// Nano Armor
		if (mod_IndustrialCraft.enableNano) {
			addSmelting(mod_IndustrialCraft.helmetNano.id, new ItemStack(mod_IndustrialCraft.helmetNano));
			addSmelting(mod_IndustrialCraft.helmetNanoE.id, new ItemStack(mod_IndustrialCraft.helmetNano));
			addSmelting(mod_IndustrialCraft.plateNano.id, new ItemStack(mod_IndustrialCraft.plateNano));
			addSmelting(mod_IndustrialCraft.plateNanoE.id, new ItemStack(mod_IndustrialCraft.plateNano));
			addSmelting(mod_IndustrialCraft.legsNano.id, new ItemStack(mod_IndustrialCraft.legsNano));
			addSmelting(mod_IndustrialCraft.legsNanoE.id, new ItemStack(mod_IndustrialCraft.legsNano));
			addSmelting(mod_IndustrialCraft.bootsNano.id, new ItemStack(mod_IndustrialCraft.bootsNano));
			addSmelting(mod_IndustrialCraft.bootsNanoE.id, new ItemStack(mod_IndustrialCraft.bootsNano));

			addSmelting(mod_IndustrialCraft.helmetNanoA.id, new ItemStack(mod_IndustrialCraft.helmetNanoA));
			addSmelting(mod_IndustrialCraft.helmetNanoAE.id, new ItemStack(mod_IndustrialCraft.helmetNanoA));
			addSmelting(mod_IndustrialCraft.plateNanoA.id, new ItemStack(mod_IndustrialCraft.plateNanoA));
			addSmelting(mod_IndustrialCraft.plateNanoAE.id, new ItemStack(mod_IndustrialCraft.plateNanoA));
			addSmelting(mod_IndustrialCraft.legsNanoA.id, new ItemStack(mod_IndustrialCraft.legsNanoA));
			addSmelting(mod_IndustrialCraft.legsNanoAE.id, new ItemStack(mod_IndustrialCraft.legsNanoA));
			addSmelting(mod_IndustrialCraft.bootsNanoA.id, new ItemStack(mod_IndustrialCraft.bootsNanoA));
			addSmelting(mod_IndustrialCraft.bootsNanoAE.id, new ItemStack(mod_IndustrialCraft.bootsNanoA));
		}
	}

	public static final CrystalRecipes smelting() {
		return smeltingBase;
	}

	/**
	 * Keys are boxed ids, so adding an id a second time replaces the earlier output.
	 */
	public void addSmelting(int i, ItemStack itemstack) {
		smeltingList.put(Integer.valueOf(i), itemstack);
	}

	/**
	 * Returns null for an id that has no entry. It returns the stored stack itself, so any change
	 * to that stack also changes the table.
	 */
	public ItemStack getSmeltingResult(int i) {
		return (ItemStack) smeltingList.get(Integer.valueOf(i));
	}

	/**
	 * The smeltingList field initializer runs before the constructor body, so the map already
	 * exists when the constructor adds its entries.
	 */
	private static final CrystalRecipes smeltingBase = new CrystalRecipes();
	private Map smeltingList = new HashMap();
}
