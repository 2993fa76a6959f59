// Plain stand-in for the game server's class: data and per-tick logic kept at one block position.
package net.minecraft.server;

public class TileEntity {
    public World world;
    public int x;
    public int y;
    public int z;

    // Reads the position from a tag.
    public void a(NBTTagCompound tag) {
        x = tag.e("x");
        y = tag.e("y");
        z = tag.e("z");
    }

    // Writes the position into a tag.
    public void b(NBTTagCompound tag) {
        tag.a("x", x);
        tag.a("y", y);
        tag.a("z", z);
    }

    // Tick.
    public void g_() {
    }

    // Marks the tile entity changed.
    public void i() {
        if (world != null) {
            world.b(x, y, z, this);
        }
    }
}
