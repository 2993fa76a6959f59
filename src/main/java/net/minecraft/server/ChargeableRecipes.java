/*
 * A singleton map from chargeable item ids to the ItemStack a charger produces. Uncharged and
 * charged drills, diamond drills and saws all map to their charged item. Both scanner ids map to
 * itemScanner, and every print variant maps to the empty print. ChargerRecipes falls back to this
 * table.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class ChargeableRecipes
{
    public static final ChargeableRecipes smelting()
    {
        return smeltingBase;
    }

    /**
     * Runs during class initialisation and reads mod_IndustrialCraft items, so those must already
     * be set before ChargeableRecipes is first touched.
     */
    private ChargeableRecipes()
    {
        smeltingList = new HashMap();
        addSmelting(mod_IndustrialCraft.pickaxeDrillUncharged.id, new ItemStack(mod_IndustrialCraft.pickaxeDrill));
        // Charged tools map to themselves too, so a tool that is already charged still has a
        // result.
        addSmelting(mod_IndustrialCraft.pickaxeDrill.id, new ItemStack(mod_IndustrialCraft.pickaxeDrill));
        addSmelting(mod_IndustrialCraft.pickaxeDDrillUncharged.id, new ItemStack(mod_IndustrialCraft.pickaxeDDrill));
        addSmelting(mod_IndustrialCraft.pickaxeDDrill.id, new ItemStack(mod_IndustrialCraft.pickaxeDDrill));
        addSmelting(mod_IndustrialCraft.axeSawUncharged.id, new ItemStack(mod_IndustrialCraft.axeSaw));
        addSmelting(mod_IndustrialCraft.axeSaw.id, new ItemStack(mod_IndustrialCraft.axeSaw));
        addSmelting(mod_IndustrialCraft.itemScanner.id, new ItemStack(mod_IndustrialCraft.itemScanner));
        addSmelting(mod_IndustrialCraft.itemScannerE.id, new ItemStack(mod_IndustrialCraft.itemScanner));
        addSmelting(mod_IndustrialCraft.printPlant.id, new ItemStack(mod_IndustrialCraft.printEmpty));
        addSmelting(mod_IndustrialCraft.printDry.id, new ItemStack(mod_IndustrialCraft.printEmpty));
        addSmelting(mod_IndustrialCraft.printHumid.id, new ItemStack(mod_IndustrialCraft.printEmpty));
        addSmelting(mod_IndustrialCraft.printSnow.id, new ItemStack(mod_IndustrialCraft.printEmpty));
        addSmelting(mod_IndustrialCraft.printCompress.id, new ItemStack(mod_IndustrialCraft.printEmpty));
        addSmelting(mod_IndustrialCraft.printHollow.id, new ItemStack(mod_IndustrialCraft.printEmpty));
        addSmelting(mod_IndustrialCraft.printFlat.id, new ItemStack(mod_IndustrialCraft.printEmpty));
    }

    public void addSmelting(int i, ItemStack itemstack)
    {
        // The int key is boxed to Integer, which matches the boxing in getSmeltingResult; a
        // repeated id replaces the earlier entry.
        smeltingList.put(i, itemstack);
    }

    /**
     * Returns null for any id with no entry.
     */
    public ItemStack getSmeltingResult(int i)
    {
        return (ItemStack)smeltingList.get(i);
    }


    private static final ChargeableRecipes smeltingBase = new ChargeableRecipes();
    private Map smeltingList;
}
