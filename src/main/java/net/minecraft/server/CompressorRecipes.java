/*
 * A singleton map from input ids to the compressed result stack, such as sand to sandstone,
 * snowballs to ice and glowstone dust to a glowstone block. Block ids and item ids share the one
 * key space.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class CompressorRecipes
{
    public static final CompressorRecipes smelting()
    {
        return smeltingBase;
    }

    /**
     * Runs when the class loads and reads mod_IndustrialCraft fields, so those items must exist
     * before CompressorRecipes is first used.
     */
    private CompressorRecipes()
    {
        smeltingList = new HashMap();
        addSmelting(mod_IndustrialCraft.partPlantball.id, new ItemStack(mod_IndustrialCraft.partComPlants));
        addSmelting(mod_IndustrialCraft.wetdustCoal.id, new ItemStack(mod_IndustrialCraft.partComCoal));
        addSmelting(mod_IndustrialCraft.coalball.id, new ItemStack(mod_IndustrialCraft.coalblock));
        addSmelting(mod_IndustrialCraft.coaldiamond.id, new ItemStack(mod_IndustrialCraft.fakediamond));
        addSmelting(Block.SAND.id, new ItemStack(Block.SANDSTONE));
        addSmelting(mod_IndustrialCraft.carbonForm2.id, new ItemStack(mod_IndustrialCraft.carbon));
        addSmelting(mod_IndustrialCraft.partMixPlate.id, new ItemStack(mod_IndustrialCraft.partAlloy));
        addSmelting(Item.GLOWSTONE_DUST.id, new ItemStack(Block.GLOWSTONE));
        addSmelting(Item.SNOW_BALL.id, new ItemStack(Block.ICE));
    }

    public void addSmelting(int i, ItemStack itemstack)
    {
        smeltingList.put(i, itemstack);
    }

    /**
     * Returns the stored ItemStack itself, or null when there is no entry; a caller that changes
     * the returned stack changes the recipe.
     */
    public ItemStack getSmeltingResult(int i)
    {
        return (ItemStack)smeltingList.get(i);
    }


    private static final CompressorRecipes smeltingBase = new CompressorRecipes();
    private Map smeltingList;
}
