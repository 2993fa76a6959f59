// Plain stand-in for the game server's class: block materials, compared by identity.
package net.minecraft.server;

/**
 * Unlike the game's materials, these carry no traits such as solidity.
 */
public class Material {
    public static final Material AIR = new Material();
    public static final Material STONE = new Material();
    public static final Material ORE = new Material();
    public static final Material WOOD = new Material();
    public static final Material EARTH = new Material();
    public static final Material SAND = new Material();
    public static final Material WATER = new Material();
    public static final Material LAVA = new Material();
    public static final Material PLANT = new Material();
    public static final Material GLASS = new Material();
}
