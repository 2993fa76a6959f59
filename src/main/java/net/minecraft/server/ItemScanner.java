/*
 * A single-stack scanner that, when charged, counts ore positions below the player through
 * TileEntityMiner.isValuableOre and tells the player the density found. It returns a stack with its
 * use count advanced, or an itemScannerE stack once that count reaches e().
 */
package net.minecraft.server;

public class ItemScanner extends Item
{
    public boolean charged;

    public ItemScanner(int id, boolean isCharged)
    {
        super(id);
        maxStackSize = 1;
        charged = isCharged;
        d(64);
    }

    public ItemStack a(ItemStack itemStack, World world, EntityHuman player)
    {
        if(!charged)
        {
            return itemStack;
        }

        // One is added to g(), and drainBatPack's return is subtracted before the comparison with
        // e().
        int damage = itemStack.g() + 1;
        damage -= mod_IndustrialCraft.drainBatPack(damage);
        // The scan starts one block below the player, with each coordinate cast to int.
        mod_IndustrialCraft.sendMessage("Ore density: " + scan(world, (int)player.locX, (int)player.locY - 1, (int)player.locZ), player);

        if(damage == e())
        {
            return new ItemStack(mod_IndustrialCraft.itemScannerE, 1, 0);
        } else
        {
            return new ItemStack(mod_IndustrialCraft.itemScanner, 1, damage);
        }
    }

    // Counts valuable ore in the 5x5 column below the given position
    public double scan(World world, int x, int y, int z)
    {
        int scanned = 0;
        int found = 0;

        // Walks y down to 1 inclusive and checks a 5 by 5 block of columns on each layer.
        for(; y > 0; y--)
        {
            for(int dx = -2; dx < 3; dx++)
            {
                for(int dz = -2; dz < 3; dz++)
                {
                    scanned++;

                    if(TileEntityMiner.isValuableOre(world, x + dx, y, z + dz, false))
                    {
                        found++;
                    }
                }
            }
        }

        // The integer division happens before widening to double, e.g. 3 found in 100 scanned
        // gives 30.0, which is returned to be reported to the player.
        return (1000 * found) / scanned;
    }
}
