/*
 * Plain item whose only setting is a stack limit of 64.
 */
package net.minecraft.server;

public class ItemCoin extends Item {

	public ItemCoin(int i) {
		super(i);
		maxStackSize = 64;
	}

}
