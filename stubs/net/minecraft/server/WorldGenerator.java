// Plain stand-in for the game server's class: a feature that places blocks in the world.
package net.minecraft.server;

import java.util.Random;

public abstract class WorldGenerator {
    // Places the feature at a position; false when there is no room.
    public abstract boolean a(World world, Random random, int x, int y, int z);
}
