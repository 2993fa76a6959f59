/*
 * The portable charger's inventory, made each time the charger item is used: slot 0 is the item
 * to charge, slot 1 the energy item and slot 2 the output. Each tick it takes energy from slot 1
 * when its store is too low for a charge, with the electric furnace's values (a full battery,
 * which it leaves empty, or a single-use battery 4480, redstone 280), and once the store holds
 * chargeCost it turns one item of slot 0 into its ChargerRecipes result in slot 2.
 */
package net.minecraft.server;

public class TileEntityCharger extends TileEntity implements IInventory
{
    public int chargeCost = 2000;
    public int energy = 0;
    private ItemStack[] chargerItemStacks = new ItemStack[3];

    public TileEntityCharger(World world)
    {
        this.world = world;
    }

    public int getSize()
    {
        return chargerItemStacks.length;
    }

    public ItemStack getItem(int i)
    {
        return chargerItemStacks[i];
    }

    public ItemStack splitStack(int i, int j)
    {
        if(chargerItemStacks[i] == null)
        {
            return null;
        }
        if(chargerItemStacks[i].count <= j)
        {
            ItemStack itemstack = chargerItemStacks[i];
            chargerItemStacks[i] = null;
            return itemstack;
        }
        return chargerItemStacks[i].a(j);
    }

    public void setItem(int i, ItemStack itemstack)
    {
        chargerItemStacks[i] = itemstack;
    }

    public String getName()
    {
        return "Charger";
    }

    public int getMaxStackSize()
    {
        return 64;
    }

    public void g_()
    {
        ItemStack result = chargerItemStacks[0] == null ? null : ChargerRecipes.smelting().getSmeltingResult(chargerItemStacks[0].id);
        if(result == null || chargerItemStacks[2] != null && (chargerItemStacks[2].id != result.id || chargerItemStacks[2].count >= chargerItemStacks[2].getMaxStackSize()))
        {
            return;
        }
        if(energy < chargeCost)
        {
            takeEnergy();
        }
        if(energy < chargeCost)
        {
            return;
        }
        energy -= chargeCost;
        if(chargerItemStacks[2] == null)
        {
            chargerItemStacks[2] = result.cloneItemStack();
        }
        else
        {
            chargerItemStacks[2].count += result.count;
        }
        if(--chargerItemStacks[0].count <= 0)
        {
            chargerItemStacks[0] = null;
        }
    }

    private void takeEnergy()
    {
        ItemStack fuel = chargerItemStacks[1];
        if(fuel == null)
        {
            return;
        }
        if(fuel.id == mod_IndustrialCraft.akkuFull.id)
        {
            energy += 4480;
            fuel.id = mod_IndustrialCraft.akkuEmpty.id;
            return;
        }
        if(fuel.id == mod_IndustrialCraft.itemOneBattery.id)
        {
            energy += 4480;
        }
        else if(fuel.id == Item.REDSTONE.id)
        {
            energy += 280;
        }
        else
        {
            return;
        }
        if(--fuel.count <= 0)
        {
            chargerItemStacks[1] = null;
        }
    }
}
