/*
 * A single shared table that maps input block or item ids to result stacks. The private
 * constructor fills it and runs once, when the static smeltingBase field is initialised.
 * smelting() returns that instance, and callers can add entries with addSmelting or look them up
 * with getSmeltingResult.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class MaceratorRecipes
{
    public static final MaceratorRecipes smelting()
    {
        return smeltingBase;
    }

    private MaceratorRecipes()
    {
    	// The map has to exist before the addSmelting calls below, since each one puts into it.
    	smeltingList = new HashMap();
    	// Ores yield two dust each; ingots and coal yield one.
    	addSmelting(Block.IRON_ORE.id, new ItemStack(mod_IndustrialCraft.dustIron, 2));
        addSmelting(Block.GOLD_ORE.id, new ItemStack(mod_IndustrialCraft.dustGold, 2));
        addSmelting(mod_IndustrialCraft.oreTin.id, new ItemStack(mod_IndustrialCraft.dustTin, 2));
        addSmelting(mod_IndustrialCraft.oreCopper.id, new ItemStack(mod_IndustrialCraft.dustCopper, 2));
        addSmelting(Item.COAL.id, new ItemStack(mod_IndustrialCraft.dustCoal));
        addSmelting(mod_IndustrialCraft.ingotAdvIron.id, new ItemStack(mod_IndustrialCraft.dustIron));
        addSmelting(mod_IndustrialCraft.ingotTin.id, new ItemStack(mod_IndustrialCraft.dustTin));
        addSmelting(mod_IndustrialCraft.ingotCopper.id, new ItemStack(mod_IndustrialCraft.dustCopper));
        addSmelting(Item.IRON_INGOT.id, new ItemStack(mod_IndustrialCraft.dustIron));
        addSmelting(Item.GOLD_INGOT.id, new ItemStack(mod_IndustrialCraft.dustGold));
        addSmelting(Block.WOOL.id, new ItemStack(Item.STRING));
        addSmelting(Block.GRAVEL.id, new ItemStack(Item.FLINT));
        // Stone gives cobblestone and cobblestone gives sand, so stone can be processed twice and
        // end as sand.
        addSmelting(Block.STONE.id, new ItemStack(Block.COBBLESTONE));
        addSmelting(Block.COBBLESTONE.id, new ItemStack(Block.SAND));
        addSmelting(Block.SANDSTONE.id, new ItemStack(Block.SAND));
    }

    /**
     * Keys are boxed ints; adding an id that is already present replaces its earlier result.
     */
    public void addSmelting(int inputId, ItemStack result)
    {
        smeltingList.put(inputId, result);
    }

    /**
     * Returns null for an id with no entry. Otherwise it returns the stored ItemStack itself, so a
     * caller that changes it changes the table.
     */
    public ItemStack getSmeltingResult(int inputId)
    {
        return (ItemStack)smeltingList.get(inputId);
    }

    private static final MaceratorRecipes smeltingBase = new MaceratorRecipes();
    private Map smeltingList;

}
