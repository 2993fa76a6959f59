// Plain stand-in for the game server's class: a piece of armour for one of the four slots.
package net.minecraft.server;

public class ItemArmor extends Item {
    public final int a;
    public final int bk;
    public final int bl;
    public final int bm;

    public ItemArmor(int i, int tier, int renderIndex, int slot) {
        super(i);
        a = tier;
        bk = slot;
        bl = 1;
        bm = renderIndex;
        maxStackSize = 1;
    }
}
