/*
 * Nano armor pieces in two tiers share this class; constructor arguments select the slot index,
 * the tier and a charged flag. The constructor derives d's argument from maxDamageArray and the
 * tier, and takes bl from one of two reduction tables. getArmorValue is a static lookup that maps
 * each nano armor item id to a fixed number.
 */
package net.minecraft.server;

public class ItemNanoArmor extends ItemArmor
{
    public ItemNanoArmor(int id, int tier, int renderIndex, int armorType, boolean isCharged)
    {
        super(id, 3, renderIndex, armorType);
        bk = armorType;

        // armorType must be 0 to 3, because it indexes four-element tables. E.g. armorType 1 at
        // tier 1 gives 16 * 4 + 3 = 67.
        d(maxDamageArray[armorType] * 4 + 3 * tier);

        // Only the tier-2 piece with armorType 1 gets a second d call, with twice what e()
        // returns.
        if(tier == 2 && armorType == 1)
        {
            d(2 * e());
        }

        charged = isCharged;

        // Tier 1 reads damageReduceAmountArray, and every other tier reads
        // damageReduceAmountArray2, so a tier 3 would act like tier 2.
        if(tier == 1)
        {
            bl = damageReduceAmountArray[armorType];
        } else
        {
            bl = damageReduceAmountArray2[armorType];
        }

        bm = renderIndex;
    }

    /**
     * The slot argument is never read. Ids are compared in order, and an unlisted id returns 0.
     * Each E variant returns less than its plain or A counterpart, e.g. plateNano gives 8 against
     * 2 for plateNanoE.
     */
    public static int getArmorValue(int slot, ItemStack itemStack)
    {
        if(itemStack.id == mod_IndustrialCraft.helmetNano.id)
        {
            return 4;
        }

        if(itemStack.id == mod_IndustrialCraft.plateNano.id)
        {
            return 8;
        }

        if(itemStack.id == mod_IndustrialCraft.legsNano.id)
        {
            return 6;
        }

        if(itemStack.id == mod_IndustrialCraft.bootsNano.id)
        {
            return 3;
        }

        if(itemStack.id == mod_IndustrialCraft.helmetNanoE.id)
        {
            return 1;
        }

        if(itemStack.id == mod_IndustrialCraft.plateNanoE.id)
        {
            return 2;
        }

        if(itemStack.id == mod_IndustrialCraft.legsNanoE.id)
        {
            return 1;
        }

        if(itemStack.id == mod_IndustrialCraft.bootsNanoE.id)
        {
            return 0;
        }

        if(itemStack.id == mod_IndustrialCraft.helmetNanoA.id)
        {
            return 5;
        }

        if(itemStack.id == mod_IndustrialCraft.plateNanoA.id)
        {
            return 9;
        }

        if(itemStack.id == mod_IndustrialCraft.legsNanoA.id)
        {
            return 7;
        }

        if(itemStack.id == mod_IndustrialCraft.bootsNanoA.id)
        {
            return 4;
        }

        if (itemStack.id == mod_IndustrialCraft.helmetNanoAE.id)
        	return 1;

        if (itemStack.id == mod_IndustrialCraft.plateNanoAE.id)
        	return 2;

        if (itemStack.id == mod_IndustrialCraft.legsNanoAE.id)
        	return 2;

        if (itemStack.id == mod_IndustrialCraft.bootsNanoAE.id)
        	return 1;

        return 0;
    }

    public boolean charged;
    public final int a = 3;
    public final int bk;
    public final int bl;
    public final int bm;
    /**
     * Indexed by armorType for tier 1; the second table raises the last two entries by one each.
     */
    private static final int damageReduceAmountArray[] = {
        1, 2, 1, 0
    };
    private static final int damageReduceAmountArray2[] = {
        1, 2, 2, 1
    };
    /**
     * Per-slot base figures that the constructor multiplies by 4.
     */
    private static final int maxDamageArray[] = {
        11, 16, 15, 13
    };
}
