/*
 * The macerator's tile entity. The network adds each packet it receives to chargePoints, and refuses
 * and refunds packets once chargePoints has reached chargened, which scales with
 * energyDifficulty as in the electric furnace.
 */
package net.minecraft.server;

public class TileEntityMacerator extends TileEntity
{
    public int chargened = 313*mod_IndustrialCraft.energyDifficulty;
    public int chargePoints = 0;
}
