// Plain stand-in for the game server's class: a small tree, a log trunk under a crown of leaves.
package net.minecraft.server;

import java.util.Random;

public class WorldGenTrees extends WorldGenerator {
    protected int trunk(Random random) {
        return 4 + random.nextInt(3);
    }

    public boolean a(World world, Random random, int x, int y, int z) {
        int height = trunk(random);
        int below = world.getTypeId(x, y - 1, z);
        if (below != Block.GRASS.id && below != Block.DIRT.id || y + height + 1 >= 128) {
            return false;
        }
        for (int dy = 0; dy <= height; dy++) {
            if (world.getTypeId(x, y + dy, z) != 0) {
                return false;
            }
        }
        world.setRawTypeId(x, y - 1, z, Block.DIRT.id);
        // Unlike the game, each crown layer here is a full five-by-five square, with no narrower
        // top or random corners.
        for (int dy = height - 2; dy <= height; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (world.getTypeId(x + dx, y + dy, z + dz) == 0) {
                        world.setRawTypeId(x + dx, y + dy, z + dz, Block.LEAVES.id);
                    }
                }
            }
        }
        for (int dy = 0; dy < height; dy++) {
            world.setRawTypeId(x, y + dy, z, Block.LOG.id);
        }
        return true;
    }
}
