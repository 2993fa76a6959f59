// Plain stand-in for the game server's class: tool tiers with their harvest level.
package net.minecraft.server;

public enum EnumToolMaterial {
    WOOD(0), STONE(1), IRON(2), DIAMOND(3), GOLD(0);

    private final int level;

    EnumToolMaterial(int level) {
        this.level = level;
    }

    // Harvest level.
    public int d() {
        return level;
    }
}
