/*
 * Defines a tool that treats every block the same way. Both overrides ignore the block list and
 * return a fixed speed and a fixed true.
 */
package net.minecraft.server;

public class ItemAdminTool extends ItemTool {

	protected ItemAdminTool(int i) {
		// The static block fills blocksEffectiveAgainst during class initialization, which
		// finishes before any constructor runs, so the superclass receives the full array.
		super(i, 9001, EnumToolMaterial.DIAMOND, blocksEffectiveAgainst);
		d(0);
	}

	/**
	 * Returns 9001F for every stack and block, whether or not the block is in the list.
	 */
	public float a(ItemStack itemstack, Block block) {
		return 9001F;
	}

	/**
	 * Accepts every block, so this check excludes none.
	 */
	public boolean a(Block block) {
		return true;
	}

	private static Block blocksEffectiveAgainst[];

	static {
		blocksEffectiveAgainst = new Block[] { Block.COBBLESTONE,
				Block.DOUBLE_STEP, Block.STEP, Block.STONE, Block.SANDSTONE,
				Block.MOSSY_COBBLESTONE, Block.IRON_ORE, Block.IRON_BLOCK,
				Block.COAL_ORE, Block.GOLD_BLOCK, Block.GOLD_ORE,
				Block.DIAMOND_ORE, Block.DIAMOND_BLOCK, Block.ICE,
				Block.NETHERRACK, Block.LAPIS_ORE, Block.LAPIS_BLOCK,
				Block.GLOWING_REDSTONE_ORE, Block.REDSTONE_ORE,
				mod_IndustrialCraft.oreTin, mod_IndustrialCraft.oreCopper,
				mod_IndustrialCraft.oreUran, Block.GRASS, Block.DIRT,
				Block.SAND, Block.GRAVEL, Block.SNOW, Block.SNOW_BLOCK,
				Block.CLAY, Block.WOOD, Block.BOOKSHELF, Block.LOG,
				Block.CHEST, Block.SAPLING, Block.LEAVES, Block.GLASS,
				Block.WOOL, Block.YELLOW_FLOWER, Block.RED_ROSE,
				Block.RED_MUSHROOM, Block.BROWN_MUSHROOM, Block.TNT,
				mod_IndustrialCraft.blockItnt, mod_IndustrialCraft.blockNtnt,
				mod_IndustrialCraft.blockLight0,
				mod_IndustrialCraft.blockLight1,
				mod_IndustrialCraft.blockLight2,
				mod_IndustrialCraft.blockLight3, Block.TORCH,
				Block.MOB_SPAWNER, Block.WOOD_STAIRS, Block.REDSTONE_WIRE,
				Block.CROPS, Block.SOIL, Block.SIGN_POST, Block.LADDER,
				Block.RAILS, Block.COBBLESTONE_STAIRS, Block.WALL_SIGN,
				Block.CACTUS, Block.SUGAR_CANE_BLOCK, Block.FENCE,
				Block.BEDROCK };
	}
}
