/*
 * Pickaxe that decides which blocks it can harvest by comparing the value from a.d() against a
 * threshold for each block. It mines its listed stone and ore blocks at 5F and all other blocks at
 * 1F.
 */
package net.minecraft.server;

public class ItemBronzePickaxe extends ItemTool {

    protected ItemBronzePickaxe(int i, EnumToolMaterial enumtoolmaterial) {
        super(i, 2, enumtoolmaterial, blocksEffectiveAgainst);
        d(350);
    }

    /**
     * Named blocks are tested first, so their a.d() threshold decides the result even if their
     * material would pass the general checks below. For example, an a.d() of 2 allows diamond,
     * gold and redstone, but not obsidian, which needs exactly 3.
     */
    public boolean a(Block block) {
        if (block == Block.OBSIDIAN) {
            return a.d() == 3;
        }
        if (block == Block.DIAMOND_BLOCK || block == Block.DIAMOND_ORE) {
            return a.d() >= 2;
        }
        if (block == Block.GOLD_BLOCK || block == Block.GOLD_ORE) {
            return a.d() >= 2;
        }
        if (block == Block.IRON_BLOCK || block == Block.IRON_ORE) {
            return a.d() >= 1;
        }
        if (block == Block.LAPIS_BLOCK || block == Block.LAPIS_ORE) {
            return a.d() >= 1;
        }
        if (block == Block.REDSTONE_ORE || block == Block.GLOWING_REDSTONE_ORE) {
            return a.d() >= 2;
        }
        // Any other block is accepted only when its material is STONE or ORE.
        if (block.material == Material.STONE) {
            return true;
        }
        if (block.material == Material.ORE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Searches the list by identity, and a match returns newefficiencyOnProperMaterial. That field
     * is public and not final, so a change to it applies to all later calls on this instance.
     */
    public float a(ItemStack itemstack, Block block) {
        for (int i = 0; i < blocksEffectiveAgainst.length; i++) {
            if (blocksEffectiveAgainst[i] == block) {
                return newefficiencyOnProperMaterial;
            }
        }
        return 1F;
    }

    /**
     * The list includes the three mod ores, so it holds whatever those fields contain when this
     * class initializes.
     */
    private static Block[] blocksEffectiveAgainst = {Block.COBBLESTONE, Block.DOUBLE_STEP, Block.STEP, Block.STONE, Block.MOSSY_COBBLESTONE, Block.IRON_ORE, Block.IRON_BLOCK, Block.COAL_ORE, Block.GOLD_BLOCK, Block.GOLD_ORE, Block.DIAMOND_ORE, Block.DIAMOND_BLOCK, Block.ICE, Block.NETHERRACK, Block.LAPIS_ORE, Block.LAPIS_BLOCK, Block.GLOWING_REDSTONE_ORE, Block.REDSTONE_ORE, mod_IndustrialCraft.oreTin, mod_IndustrialCraft.oreCopper, mod_IndustrialCraft.oreUran};
    public float newefficiencyOnProperMaterial = 5F;

}
