// Plain stand-in for the game server's class: an ore block.
package net.minecraft.server;

public class BlockOre extends Block {
    public BlockOre(int id, int textureId) {
        super(id, textureId, Material.STONE);
    }
}
