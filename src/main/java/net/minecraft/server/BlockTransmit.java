/*
 * The energy storage and transmitter blocks: placing one creates a TileEntityTransmit. The counter
 * reports its charge, the wrench steps its output rate, and a charged energy crystal is integrated
 * into it and used up only when integrateCrystal takes it.
 */
package net.minecraft.server;

public class BlockTransmit extends BlockMachine
{
    public BlockTransmit(int id, int textureId)
    {
        super(id, textureId, TileEntityTransmit.class);
    }

    public boolean interact(World world, int x, int y, int z, EntityHuman human)
    {
        TileEntityTransmit transmit = (TileEntityTransmit)world.getTileEntity(x, y, z);
        ItemStack held = human.G();
        if(held != null && held.id == mod_IndustrialCraft.itemCounter.id)
        {
            transmit.transmitPower(human);
            return true;
        }
        if(held != null && held.id == mod_IndustrialCraft.itemWrench.id)
        {
            transmit.switchOutput(human);
            return true;
        }
        if(held != null && held.id == mod_IndustrialCraft.itemCrystalCharged.id && transmit.integrateCrystal())
        {
            held.count--;
            return true;
        }
        return false;
    }
}
