// Plain stand-in for the game server's class: a small smelting table, input id to result.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class FurnaceRecipes {
    private static final FurnaceRecipes instance = new FurnaceRecipes();
    private final Map<Integer, ItemStack> results = new HashMap<>();

    public static FurnaceRecipes getInstance() {
        return instance;
    }

    private FurnaceRecipes() {
        results.put(Block.IRON_ORE.id, new ItemStack(Item.IRON_INGOT));
        results.put(Block.GOLD_ORE.id, new ItemStack(Item.GOLD_INGOT));
        results.put(Block.SAND.id, new ItemStack(Block.GLASS));
        results.put(Block.COBBLESTONE.id, new ItemStack(Block.STONE));
        results.put(Block.LOG.id, new ItemStack(Item.COAL, 1, 1));
    }

    // Result of smelting an id, or null.
    public ItemStack a(int id) {
        return results.get(id);
    }
}
