// Plain stand-in for the game server's class: a box between two corners.
package net.minecraft.server;

public class AxisAlignedBB {
    public double a;
    public double b;
    public double c;
    public double d;
    public double e;
    public double f;

    private AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        a = minX;
        b = minY;
        c = minZ;
        d = maxX;
        e = maxY;
        f = maxZ;
    }

    public static AxisAlignedBB a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Returns a new box each call, like a. The game server's version hands out a box from a pool
     * that later calls reuse.
     */
    public static AxisAlignedBB b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // Moved by an offset.
    public AxisAlignedBB a(double x, double y, double z) {
        return new AxisAlignedBB(a + x, b + y, c + z, d + x, e + y, f + z);
    }

    // Grown by a margin on every side.
    public AxisAlignedBB b(double x, double y, double z) {
        return new AxisAlignedBB(a - x, b - y, c - z, d + x, e + y, f + z);
    }

    public boolean contains(double x, double y, double z) {
        return x >= a && x <= d && y >= b && y <= e && z >= c && z <= f;
    }
}
