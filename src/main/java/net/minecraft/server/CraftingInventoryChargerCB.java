/*
 * The screen of the portable charger: the player's inventory beside the charger's three slots.
 */
package net.minecraft.server;

public class CraftingInventoryChargerCB extends CraftingInventoryCB
{
    public InventoryPlayer playerInventory;
    public TileEntityCharger charger;

    public CraftingInventoryChargerCB(InventoryPlayer playerInventory, TileEntityCharger charger)
    {
        this.playerInventory = playerInventory;
        this.charger = charger;
    }
}
