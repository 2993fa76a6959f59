/*
 * Axe that mines its four listed wooden blocks at 5F speed and every other block at 1F.
 */
package net.minecraft.server;

public class ItemBronzeAxe extends ItemTool {

    protected ItemBronzeAxe(int i, EnumToolMaterial enumtoolmaterial) {
        super(i, 3, enumtoolmaterial, blocksEffectiveAgainst);
        d(350);
    }

    /**
     * Checks the block against the four-entry list by identity. Any block not in the list gives
     * 1.0F.
     */
    public float a(ItemStack itemstack, Block block) {
        for (int i = 0; i < blocksEffectiveAgainst.length; i++) {
            if (blocksEffectiveAgainst[i] == block) {
                return newefficiencyOnProperMaterial;
            }
        }
        return 1.0F;
    }

    private static Block[] blocksEffectiveAgainst = {Block.WOOD, Block.BOOKSHELF, Block.LOG, Block.CHEST};
    public float newefficiencyOnProperMaterial = 5F;

}
