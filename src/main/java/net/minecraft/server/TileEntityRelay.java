/*
 * The relay's tile entity: the charge the network has put into it, which a counter reports.
 */
package net.minecraft.server;

public class TileEntityRelay extends TileEntity
{
    public int charge = 0;
}
