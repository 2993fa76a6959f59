// Plain stand-in for the game server's class: block types by id, with the hooks the world calls.
package net.minecraft.server;

import java.util.Random;

public class Block {
    public static final Block[] byId = new Block[256];

    public static final Block STONE = new Block(1, Material.STONE);
    public static final Block GRASS = new Block(2, Material.EARTH);
    public static final Block DIRT = new Block(3, Material.EARTH);
    public static final Block COBBLESTONE = new Block(4, Material.STONE);
    public static final Block WOOD = new Block(5, Material.WOOD);
    public static final Block SAPLING = new Block(6, Material.PLANT);
    public static final Block BEDROCK = new Block(7, Material.STONE);
    public static final Block WATER = new Block(8, Material.WATER);
    public static final Block STATIONARY_WATER = new Block(9, Material.WATER);
    public static final Block LAVA = new Block(10, Material.LAVA);
    public static final Block STATIONARY_LAVA = new Block(11, Material.LAVA);
    public static final Block SAND = new Block(12, Material.SAND);
    public static final Block GRAVEL = new Block(13, Material.SAND);
    public static final Block GOLD_ORE = new Block(14, Material.STONE);
    public static final Block IRON_ORE = new Block(15, Material.STONE);
    public static final Block COAL_ORE = new Block(16, Material.STONE);
    public static final Block LOG = new Block(17, Material.WOOD);
    public static final Block LEAVES = new Block(18, Material.PLANT);
    public static final Block GLASS = new Block(20, Material.GLASS);
    public static final Block LAPIS_ORE = new Block(21, Material.STONE);
    public static final Block LAPIS_BLOCK = new Block(22, Material.STONE);
    public static final Block SANDSTONE = new Block(24, Material.STONE);
    public static final Block WOOL = new Block(35, Material.PLANT);
    public static final Block YELLOW_FLOWER = new Block(37, Material.PLANT);
    public static final Block RED_ROSE = new Block(38, Material.PLANT);
    public static final Block BROWN_MUSHROOM = new Block(39, Material.PLANT);
    public static final Block RED_MUSHROOM = new Block(40, Material.PLANT);
    public static final Block GOLD_BLOCK = new Block(41, Material.ORE);
    public static final Block IRON_BLOCK = new Block(42, Material.ORE);
    public static final Block DOUBLE_STEP = new Block(43, Material.STONE);
    public static final Block STEP = new Block(44, Material.STONE);
    public static final Block TNT = new Block(46, Material.PLANT);
    public static final Block BOOKSHELF = new Block(47, Material.WOOD);
    public static final Block MOSSY_COBBLESTONE = new Block(48, Material.STONE);
    public static final Block OBSIDIAN = new Block(49, Material.STONE);
    public static final Block TORCH = new Block(50, Material.PLANT);
    public static final Block MOB_SPAWNER = new Block(52, Material.STONE);
    public static final Block WOOD_STAIRS = new Block(53, Material.WOOD);
    public static final Block CHEST = new Block(54, Material.WOOD);
    public static final Block REDSTONE_WIRE = new Block(55, Material.PLANT);
    public static final Block DIAMOND_ORE = new Block(56, Material.STONE);
    public static final Block DIAMOND_BLOCK = new Block(57, Material.ORE);
    public static final Block CROPS = new Block(59, Material.PLANT);
    public static final Block SOIL = new Block(60, Material.EARTH);
    public static final Block SIGN_POST = new Block(63, Material.WOOD);
    public static final Block LADDER = new Block(65, Material.PLANT);
    public static final Block RAILS = new Block(66, Material.PLANT);
    public static final Block COBBLESTONE_STAIRS = new Block(67, Material.STONE);
    public static final Block WALL_SIGN = new Block(68, Material.WOOD);
    public static final Block REDSTONE_ORE = new Block(73, Material.STONE);
    public static final Block GLOWING_REDSTONE_ORE = new Block(74, Material.STONE);
    public static final Block SNOW = new Block(78, Material.PLANT);
    public static final Block ICE = new Block(79, Material.GLASS);
    public static final Block SNOW_BLOCK = new Block(80, Material.EARTH);
    public static final Block CACTUS = new Block(81, Material.PLANT);
    public static final Block CLAY = new Block(82, Material.EARTH);
    public static final Block SUGAR_CANE_BLOCK = new Block(83, Material.PLANT);
    public static final Block FENCE = new Block(85, Material.WOOD);
    public static final Block FIRE = new Block(51, Material.PLANT);
    public static final Block WOODEN_DOOR = new Block(64, Material.WOOD);
    public static final Block LEVER = new Block(69, Material.PLANT);
    public static final Block STONE_PLATE = new Block(70, Material.STONE);
    public static final Block IRON_DOOR_BLOCK = new Block(71, Material.ORE);
    public static final Block WOOD_PLATE = new Block(72, Material.WOOD);
    public static final Block REDSTONE_TORCH_OFF = new Block(75, Material.PLANT);
    public static final Block REDSTONE_TORCH_ON = new Block(76, Material.PLANT);
    public static final Block STONE_BUTTON = new Block(77, Material.PLANT);
    public static final Block GLOWSTONE = new Block(89, Material.GLASS);
    public static final Block CAKE_BLOCK = new Block(92, Material.PLANT);
    public static final Block PUMPKIN = new Block(86, Material.PLANT);
    public static final Block NETHERRACK = new Block(87, Material.STONE);
    public static final Block SOUL_SAND = new Block(88, Material.SAND);

    public final int id;
    public int textureId;
    public final Material material;

    protected Block(int id, Material material) {
        this.id = id;
        this.material = material;
        // Overwrites any block already at this id. The game server's Block constructor throws when
        // the slot is taken.
        byId[id] = this;
        if (Item.byId[id] == null) {
            Item.byId[id] = new Item(id - 256);
        }
    }

    protected Block(int id, int textureId, Material material) {
        this(id, material);
        this.textureId = textureId;
    }

    // Sets the block bounds.
    public void a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }

    // Sets how much light the block lets through.
    protected Block f(int opacity) {
        // The opacity is ignored here, while the game server records it per block id.
        return this;
    }

    // Opaque cube.
    public boolean a() {
        return true;
    }

    // Renders as a normal cube.
    public boolean b() {
        return true;
    }

    // Texture for a side.
    public int a(int side) {
        return textureId;
    }

    // Texture for a side and data value.
    public int a(int side, int data) {
        return a(side);
    }

    // Id dropped when broken.
    public int a(int data, Random random) {
        return id;
    }

    // Number dropped.
    public int a(Random random) {
        return 1;
    }

    // Data of the dropped item.
    protected int a_(int data) {
        return 0;
    }

    public boolean canPlace(World world, int x, int y, int z) {
        return world.getTypeId(x, y, z) == 0;
    }

    // Called after the block is set in the world.
    public void c(World world, int x, int y, int z) {
    }

    // Called when the block is removed from the world.
    public void remove(World world, int x, int y, int z) {
    }

    // Scheduled or random tick.
    public void a(World world, int x, int y, int z, Random random) {
    }

    public boolean interact(World world, int x, int y, int z, EntityHuman human) {
        return false;
    }

    // Left click by a player.
    public void b(World world, int x, int y, int z, EntityHuman human) {
    }

    // Entity touching the block.
    public void a(World world, int x, int y, int z, Entity entity) {
    }

    public void postPlace(World world, int x, int y, int z, EntityLiving living) {
    }

    // Collision box.
    public AxisAlignedBB e(World world, int x, int y, int z) {
        // This is always the full cube, because the bounds setter above stores nothing. The game
        // server builds this box from the block's own bounds.
        return AxisAlignedBB.b(x, y, z, x + 1, y + 1, z + 1);
    }

    // Whether a side is drawn.
    public boolean b(IBlockAccess access, int x, int y, int z, int side) {
        // Here a side shows only against an empty neighbour. The game server also weighs the
        // block's bounds and whether the neighbour is an opaque cube.
        return access.getTypeId(x, y, z) == 0;
    }

    // Drops the block's items at its position.
    public void g(World world, int x, int y, int z, int data) {
        int dropped = a(data, world.random);
        if (dropped > 0) {
            // Drops one stack holding the whole count at the block's center. The game server drops
            // a stack of one per count, each with a random offset and a pickup delay.
            world.addEntity(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, new ItemStack(dropped, a(world.random), a_(data))));
        }
    }
}
