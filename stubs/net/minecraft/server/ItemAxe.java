// Plain stand-in for the game server's class: an axe.
package net.minecraft.server;

public class ItemAxe extends ItemTool {
    protected ItemAxe(int i, EnumToolMaterial material) {
        super(i, 3, material, new Block[] {Block.WOOD, Block.BOOKSHELF, Block.LOG, Block.CHEST});
    }
}
