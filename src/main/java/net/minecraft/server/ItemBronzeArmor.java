/*
 * Armor piece whose bl value and d argument come from its slot index armorType.
 */
package net.minecraft.server;

public class ItemBronzeArmor extends ItemArmor {

	public ItemBronzeArmor(int id, int tier, int renderIndex, int armorType) {
		super(id, tier, renderIndex, armorType);
		a = tier;
		bk = armorType;
		bm = renderIndex;
		// armorType must be 0 to 3. For armorType 1, bl is 7 and d receives 15 * 16 = 240.
		bl = damageReduceAmountArray[armorType];
		d(15 * maxDamageArray[armorType]);
		maxStackSize = 1;
	}

	private static final int damageReduceAmountArray[] = { 3, 7, 5, 3 };
	private static final int maxDamageArray[] = { 11, 16, 15, 13 };
	public final int a;
	public final int bk;
	public final int bl;
	public final int bm;
}
