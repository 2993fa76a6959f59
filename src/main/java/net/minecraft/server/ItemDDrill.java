/*
 * Drill tool that accepts every block, mines its listed blocks at 16F and others at 1.5F, and
 * keeps a running cost in the stack's data value. The block handler and the entity handler both
 * work from that value and subtract what mod_IndustrialCraft.drainBatPack returns. Each then puts
 * a rebuilt stack into the player's selected slot. Once the value reaches e(), the block handler
 * puts the uncharged drill in that slot instead.
 */
package net.minecraft.server;

public class ItemDDrill extends ItemTool {
	public float newefficiencyOnProperMaterial = 16F;
	public int newdamageVsEntity;

	protected ItemDDrill(int i, EnumToolMaterial enumtoolmaterial) {
		super(i, 2, enumtoolmaterial, blocksEffectiveAgainstDrill);
		d(120);
		newdamageVsEntity = 1;
	}

	public boolean a(Block block) {
		return true;
	}

	public boolean a(ItemStack itemstack, int i, int j, int k, int l,
			EntityLiving entityliving) {
		if (!(entityliving instanceof EntityHuman)) {
			return false;
		}
		EntityHuman entityhuman = (EntityHuman) entityliving;
		int charge = 1;
		// Each block costs 1, or 2 when energyDifficulty is 4. With data 10 and a cost of 1,
		// charge is 11; if drainBatPack then returns 11, the new data is 0.
		if (mod_IndustrialCraft.energyDifficulty == 4) {
			charge = 2;
		}
		charge += itemstack.getData();
		charge -= mod_IndustrialCraft.drainBatPack(charge);

		if (charge < e()) {
			// The rebuilt stack goes to itemInHandIndex, so this relies on the drill being the
			// selected item.
			entityhuman.inventory.items[entityhuman.inventory.itemInHandIndex] = new ItemStack(
					mod_IndustrialCraft.pickaxeDDrill.id, 1, charge);
		} else {
			entityhuman.inventory.items[entityhuman.inventory.itemInHandIndex] = new ItemStack(
					mod_IndustrialCraft.pickaxeDDrillUncharged.id, 1, 0);
		}
		return true;
	}

	public boolean a(ItemStack itemstack, EntityLiving entityliving,
			EntityLiving entityliving1) {
		if (!(entityliving1 instanceof EntityHuman)) {
			return false;
		}
		EntityHuman entityhuman = (EntityHuman) entityliving1;
		// Hitting adds no cost. Only what drainBatPack returns is taken off the current data, and
		// the method returns false.
		int charge = itemstack.getData();
		charge -= mod_IndustrialCraft.drainBatPack(charge);
		entityhuman.inventory.items[entityhuman.inventory.itemInHandIndex] = new ItemStack(
				mod_IndustrialCraft.pickaxeDDrill.id, 1, charge);
		return false;
	}

	public float a(ItemStack itemstack, Block block) {
		for (int i = 0; i < blocksEffectiveAgainstDrill.length; i++) {
			if (blocksEffectiveAgainstDrill[i] == block) {
				return newefficiencyOnProperMaterial;
			}
		}

		return 1.5F;
	}

	/**
	 * Returns the constructor's value of 1.
	 */
	public int a(Entity entity) {
		return newdamageVsEntity;
	}

	public static Block blocksEffectiveAgainstDrill[] = { Block.COBBLESTONE,
			Block.DOUBLE_STEP, Block.STEP, Block.STONE,
			Block.MOSSY_COBBLESTONE, Block.IRON_ORE, Block.IRON_BLOCK,
			Block.COAL_ORE, Block.GOLD_BLOCK, Block.GOLD_ORE,
			Block.DIAMOND_ORE, Block.DIAMOND_BLOCK, Block.ICE,
			Block.NETHERRACK, Block.LAPIS_ORE, Block.LAPIS_BLOCK,
			Block.GLOWING_REDSTONE_ORE, Block.REDSTONE_ORE, Block.GRASS,
			Block.DIRT, Block.SAND, Block.SANDSTONE, Block.GRAVEL,
			Block.SNOW, Block.SNOW_BLOCK, Block.CLAY, Block.OBSIDIAN,
			mod_IndustrialCraft.oreTin, mod_IndustrialCraft.oreCopper,
			mod_IndustrialCraft.oreUran };

}
