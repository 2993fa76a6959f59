/*
 * An armor item built in a fuelled or unfuelled variant. Its a method stores the using player in
 * mod_IndustrialCraft.player and prints a notice.
 */
package net.minecraft.server;

public class ItemJetpack extends ItemArmor
{
    public ItemJetpack(int id, int renderIndex, boolean hasFuel)
    {
        super(id, 2, renderIndex, 1);
        bk = 1;
        bm = renderIndex;
        d(10000);

        if(!hasFuel)
        {
            d(0);
        }

        maxStackSize = 1;
        fuel = hasFuel;
    }

    public ItemStack a(ItemStack itemStack, World world, EntityHuman player)
    {
        // Assigns a single static field, so only the most recent user is kept.
        mod_IndustrialCraft.player = player;
        System.out.println("[IndustrialCraft] Registered Player");
        return itemStack;
    }

    public final int a = 2;
    public final int bk;
    public final int bl = 1;
    public final int bm;
    public final boolean fuel;
}
