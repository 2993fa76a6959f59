/*
 * A wood-material block that, when broken, drops the copper cable item rather than itself.
 */
package net.minecraft.server;

import java.util.Random;

public class BlockCopperWire extends Block
{

	public BlockCopperWire(int i, int j) {
		super(i, j, Material.WOOD);
	}

	public int a(int i, Random random) {
		return mod_IndustrialCraft.copperCable.id;
	}

}
