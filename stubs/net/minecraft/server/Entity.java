// Plain stand-in for the game server's class: anything that moves in the world.
package net.minecraft.server;

public class Entity {
    public World world;
    public double locX;
    public double locY;
    public double locZ;
    public double motX;
    public double motY;
    public double motZ;
    public float yaw;
    public float pitch;
    public boolean dead;

    public Entity(World world) {
        this.world = world;
    }

    public void setPosition(double x, double y, double z) {
        locX = x;
        locY = y;
        locZ = z;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    // Takes damage; true when it was taken.
    public boolean damageEntity(Entity source, int amount) {
        return false;
    }

    public void die() {
        dead = true;
    }

    // Tick.
    public void m_() {
    }
}
