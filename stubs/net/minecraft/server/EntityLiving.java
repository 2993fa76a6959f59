// Plain stand-in for the game server's class: an entity with health.
package net.minecraft.server;

public class EntityLiving extends Entity {
    public int health = 20;

    public EntityLiving(World world) {
        super(world);
    }

    public boolean damageEntity(Entity source, int amount) {
        health -= amount;
        if (health <= 0) {
            die();
        }
        return true;
    }

    // Heals, up to 20.
    public void b(int amount) {
        health = Math.min(20, health + amount);
    }
}
