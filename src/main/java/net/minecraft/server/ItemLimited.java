/*
 * A non-stackable item whose constructor passes maxDamage straight to d.
 */
package net.minecraft.server;

public class ItemLimited extends Item
{
    public ItemLimited(int id, int maxDamage)
    {
        super(id);
        maxStackSize = 1;
        d(maxDamage);
    }
}
