/*
 * Item whose stack limit depends on its charge: one when charged, sixteen when not.
 */
package net.minecraft.server;

public class ItemAkku extends Item {
	private boolean ischarged;

	public ItemAkku(int i, boolean charged) {
		super(i);
		d(64);
		maxStackSize = 1;
		ischarged = charged;
		if (!charged) {
			this.maxStackSize = 16;
		}
	}
}
