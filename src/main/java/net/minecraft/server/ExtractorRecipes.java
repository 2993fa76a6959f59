/*
 * Keeps one shared map from input id to extractor output, filled while the class initializes with
 * three entries: a log gives partRubber, itemUFuel gives itemFuel and itemUPlantFuel gives
 * itemPlantFuel. Lookups of any other id return null.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class ExtractorRecipes {
	private ExtractorRecipes() {
		// This line must come before the addSmelting calls, because they write into this map.
		smeltingList = new HashMap();
		addSmelting(Block.LOG.id, new ItemStack(
				mod_IndustrialCraft.partRubber));
		addSmelting(mod_IndustrialCraft.itemUFuel.id, new ItemStack(
				mod_IndustrialCraft.itemFuel));
		addSmelting(mod_IndustrialCraft.itemUPlantFuel.id, new ItemStack(
				mod_IndustrialCraft.itemPlantFuel));
	}

	public static final ExtractorRecipes smelting() {
		return smeltingBase;
	}

	public void addSmelting(int i, ItemStack itemstack) {
		smeltingList.put(Integer.valueOf(i), itemstack);
	}

	public ItemStack getSmeltingResult(int i) {
		return (ItemStack) smeltingList.get(Integer.valueOf(i));
	}

	private static final ExtractorRecipes smeltingBase = new ExtractorRecipes();
	private Map smeltingList;
}
