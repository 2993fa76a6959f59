// Plain stand-in for the game server's class: a block that keeps a tile entity at its position.
package net.minecraft.server;

public abstract class BlockContainer extends Block {
    protected BlockContainer(int id, Material material) {
        super(id, material);
    }

    protected BlockContainer(int id, int textureId, Material material) {
        super(id, textureId, material);
    }

    protected abstract TileEntity a_();

    public void c(World world, int x, int y, int z) {
        super.c(world, x, y, z);
        world.setTileEntity(x, y, z, a_());
    }

    public void remove(World world, int x, int y, int z) {
        super.remove(world, x, y, z);
        world.removeTileEntity(x, y, z);
    }
}
