/*
 * On use, takes one from the stack and passes dropAmount separate one-item stacks of dropID, with
 * data 0, to entity.b. An amount of 3 gives three such stacks.
 */
package net.minecraft.server;

public class ItemBox extends Item {

	public ItemBox(int i, int spawnId, int amount) {
		super(i);
		maxStackSize = 64;
		dropID = spawnId;
		dropAmount = amount;
	}

	public ItemStack a(ItemStack itemStack, World world, EntityHuman entity) {
		itemStack.count = itemStack.count - 1;
		for (int i = 0; i < dropAmount; i++) {
			entity.b(new ItemStack(dropID, 1, 0));
		}
		return itemStack;
	}

	protected int dropID;
	protected int dropAmount;
}
