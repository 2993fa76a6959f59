/*
 * The matter generator's tile entity: it takes every packet the network offers until its store
 * of energy is full.
 */
package net.minecraft.server;

public class TileEntityMatterGen extends TileEntity
{
    public int energy = 0;
    public int maxEnergy = 1000;

    public boolean needsEnergy()
    {
        return energy < maxEnergy;
    }

    public void inputEnergy(int amount)
    {
        energy += amount;
    }
}
