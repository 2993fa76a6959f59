// Plain stand-in for the game server's class: item types by id (256 and up; block ids below).
package net.minecraft.server;

import java.util.Random;

public class Item {
    protected static Random b = new Random();
    public static final Item[] byId = new Item[32000];

    public static final Item IRON_SPADE = new Item(0);
    public static final Item APPLE = new Item(4);
    public static final Item COAL = new Item(7);
    public static final Item DIAMOND = new Item(8);
    public static final Item IRON_INGOT = new Item(9);
    public static final Item GOLD_INGOT = new Item(10);
    public static final Item STICK = new Item(24);
    public static final Item WOOD_HOE = new Item(34);
    public static final Item BREAD = new Item(41);
    public static final Item GOLD_HELMET = new Item(58);
    public static final Item GRILLED_PORK = new Item(64);
    public static final Item SIGN = new Item(67);
    public static final Item BUCKET = new Item(69);
    public static final Item WATER_BUCKET = new Item(70);
    public static final Item MINECART = new Item(72);
    public static final Item REDSTONE = new Item(75);
    public static final Item SNOW_BALL = new Item(76);
    public static final Item LEATHER = new Item(78);
    public static final Item CLAY_BALL = new Item(81);
    public static final Item SUGAR_CANE = new Item(82);
    public static final Item SLIME_BALL = new Item(85);
    public static final Item GLOWSTONE_DUST = new Item(92);
    public static final Item INK_SACK = new Item(95);
    public static final Item STRING = new Item(31);
    public static final Item FLINT = new Item(62);
    public static final Item PORK = new Item(63);
    public static final Item GOLDEN_APPLE = new Item(66);
    public static final Item MUSHROOM_SOUP = new Item(26);
    public static final Item RAW_FISH = new Item(93);
    public static final Item COOKED_FISH = new Item(94);
    public static final Item COOKIE = new Item(101);
    public static final Item CAKE = new Item(98);

    public final int id;
    protected int maxStackSize = 64;
    private int durability;

    protected Item(int i) {
        id = 256 + i;
        byId[id] = this;
    }

    // Sets the durability.
    protected Item d(int i) {
        durability = i;
        return this;
    }

    // Durability.
    public int e() {
        return durability;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    // Right click in the air.
    public ItemStack a(ItemStack itemstack, World world, EntityHuman human) {
        return itemstack;
    }

    // Right click on a block face.
    public boolean a(ItemStack itemstack, EntityHuman human, World world, int x, int y, int z, int side) {
        return false;
    }

    // Mining speed against a block.
    public float a(ItemStack itemstack, Block block) {
        return 1.0F;
    }

    // Whether the item harvests a block.
    public boolean a(Block block) {
        return false;
    }

    // After a block is broken with the item.
    public boolean a(ItemStack itemstack, int blockId, int x, int y, int z, EntityLiving living) {
        return false;
    }

    // After an entity is hit with the item.
    public boolean a(ItemStack itemstack, EntityLiving target, EntityLiving attacker) {
        return false;
    }

    // Damage against an entity.
    public int a(Entity entity) {
        return 1;
    }
}
