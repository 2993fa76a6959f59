// Plain stand-in for the game server's class: a player, with an inventory and the messages sent to it.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class EntityHuman extends EntityLiving {
    public String name;
    public InventoryPlayer inventory = new InventoryPlayer(this);
    public final List<String> messages = new ArrayList<>();

    public EntityHuman(World world, String name) {
        super(world);
        this.name = name;
    }

    // Held item.
    public ItemStack G() {
        return inventory.getItemInHand();
    }

    // Squared distance to a point.
    public double e(double x, double y, double z) {
        double dx = locX - x;
        double dy = locY - y;
        double dz = locZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // Gives an item; what does not fit is dropped at the player.
    public void b(ItemStack stack) {
        if (!inventory.pickup(stack)) {
            world.addEntity(new EntityItem(world, locX, locY, locZ, stack));
        }
    }

    // Chat message to this player.
    public void a(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
