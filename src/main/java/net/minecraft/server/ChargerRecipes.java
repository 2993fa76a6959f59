/*
 * A singleton charger table that holds only the empty-to-full battery mapping. Other ids are
 * resolved through ChargeableRecipes.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class ChargerRecipes
{
    public static final ChargerRecipes smelting()
    {
        return smeltingBase;
    }

    private ChargerRecipes()
    {
        smeltingList = new HashMap();
        addSmelting(mod_IndustrialCraft.akkuEmpty.id, new ItemStack(mod_IndustrialCraft.akkuFull));
    }

    public void addSmelting(int i, ItemStack itemstack)
    {
        smeltingList.put(i, itemstack);
    }

    public ItemStack getSmeltingResult(int i)
    {
        // A miss here falls back to ChargeableRecipes, so the result is null only when neither
        // table has the id.
        if(smeltingList.get(i) == null)
        {
            return ChargeableRecipes.smelting().getSmeltingResult(i);
        }
        return (ItemStack)smeltingList.get(i);
    }


    private static final ChargerRecipes smeltingBase = new ChargerRecipes();
    private Map smeltingList;
}
