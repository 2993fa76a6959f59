/*
 * Armor piece whose bl value and d argument come from its slot index l.
 */
package net.minecraft.server;

public class ItemBronzeArmor extends ItemArmor {

	public ItemBronzeArmor(int i, int j, int k, int l) {
		super(i, j, k, l);
		a = j;
		bk = l;
		bm = k;
		// l must be 0 to 3. For l = 1, bl is 7 and d receives 15 * 16 = 240.
		bl = damageReduceAmountArray[l];
		d(15 * maxDamageArray[l]);
		maxStackSize = 1;
	}

	private static final int damageReduceAmountArray[] = { 3, 7, 5, 3 };
	private static final int maxDamageArray[] = { 11, 16, 15, 13 };
	public final int a;
	public final int bk;
	public final int bl;
	public final int bm;
}
