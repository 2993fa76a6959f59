// Plain stand-in for the game server's class: a see-through block.
package net.minecraft.server;

public class BlockGlass extends Block {
    public BlockGlass(int id, int textureId, Material material, boolean drawSame) {
        super(id, textureId, material);
    }

    public boolean a() {
        return false;
    }
}
