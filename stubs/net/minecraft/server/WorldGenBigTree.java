// Plain stand-in for the game server's class: a big tree, built as a taller small tree.
package net.minecraft.server;

import java.util.Random;

public class WorldGenBigTree extends WorldGenTrees {
    protected int trunk(Random random) {
        return 8 + random.nextInt(5);
    }
}
