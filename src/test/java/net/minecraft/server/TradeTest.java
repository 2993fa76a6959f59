/*
 * Tests the mod's vending machines: the sellomat buys an item and pays coins, the itemomat sells
 * an item for coins, and the energyomat sells charge. Each machine works with a chest beside or
 * above it. In the chest, slot 0 holds the goods, the last slots set the price in coins or coin
 * stacks, and free slots hold cash. Machine slot 1 takes what the player puts in and slot 2 gets
 * the payout. Each test fills the slots, ticks, and then checks counts.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TradeTest extends ModTest {

    ItemStack coins(int count) {
        // A stack of the mod's coin item, the unit that prices and payments are counted in.
        return new ItemStack(mod_IndustrialCraft.coin, count);
    }

    @Test
    void sellomatBuysItemForCoinsFromChest() {
        TileEntitySellomat sellomat = place(mod_IndustrialCraft.blockSellomat, 0, 64, 0);
        TileEntityChest chest = chest(0, 65, 0);
        chest.setItem(0, new ItemStack(Block.DIRT));
        // Slot 5 is the chest's cash and slot 26 sets a price of 3. After two ticks the cash drops
        // from 10 to 7, the bought dirt joins the sample for 2 in slot 0, and the price slot keeps
        // its 3.
        chest.setItem(5, coins(10));
        chest.setItem(26, coins(3));
        sellomat.setItem(1, new ItemStack(Block.DIRT));
        tick(2);
        assertEquals(3, sellomat.getItem(2).count);
        assertNull(sellomat.getItem(1));
        assertEquals(2, chest.getItem(0).count);
        assertEquals(7, chest.getItem(5).count);
        assertEquals(3, chest.getItem(26).count);
    }

    @Test
    void sellomatPaysFromTradingSlotsUpToThePriceAndTakesOnlyTheWantedSubtype() {
        TileEntitySellomat sellomat = place(mod_IndustrialCraft.blockSellomat, 0, 64, 0);
        TileEntityChest chest = chest(0, 65, 0);
        chest.setItem(0, new ItemStack(Block.WOOL, 64));
        for (int i = 1; i < 24; i++) {
            chest.setItem(i, new ItemStack(Block.STONE, 64));
        }
        chest.setItem(24, coins(9));
        chest.setItem(26, new ItemStack(mod_IndustrialCraft.coinstack));
        // The chest wants plain wool, but this wool has data 14. It stays in slot 1, machine slot
        // 0 stays empty, and the chest keeps its 64.
        sellomat.setItem(1, new ItemStack(Block.WOOL, 2, 14));
        tick(1);
        assertEquals(2, sellomat.getItem(1).count);
        assertNull(sellomat.splitStack(0, 64));
        assertEquals(64, chest.getItem(0).count);

        // Plain wool is bought. The 9 coins in slot 24 are paid out in full, the wool takes slot
        // 24, and the coin stack in slot 26 stays.
        sellomat.setItem(1, new ItemStack(Block.WOOL));
        tick(2);
        assertEquals(9, sellomat.getItem(2).count);
        assertEquals(1, chest.getItem(26).count);
        assertEquals(Block.WOOL.id, chest.getItem(24).id);
    }

    @Test
    void sellomatRefusesWhenChestCannotPay() {
        TileEntitySellomat sellomat = place(mod_IndustrialCraft.blockSellomat, 0, 64, 0);
        TileEntityChest chest = chest(0, 65, 0);
        chest.setItem(0, new ItemStack(Block.DIRT));
        // Only 2 coins are held against a price of 3, so nothing is paid and the dirt stays in
        // machine slot 1.
        chest.setItem(5, coins(2));
        chest.setItem(26, coins(3));
        sellomat.setItem(1, new ItemStack(Block.DIRT));
        tick(2);
        assertEquals(3, sellomat.price);
        assertNull(sellomat.getItem(2));
        assertEquals(Block.DIRT.id, sellomat.getItem(1).id);
        assertEquals(2, chest.getItem(5).count);

        // A single coin stack as cash does not pay the 3 either, and it stays in slot 5.
        chest.setItem(5, new ItemStack(mod_IndustrialCraft.coinstack));
        tick(2);
        assertNull(sellomat.getItem(2));
        assertEquals(1, chest.getItem(5).count);
    }

    @Test
    void itemomatSellsItemForCoins() {
        TileEntityItemomat itemomat = place(mod_IndustrialCraft.blockItemomat, 0, 64, 0);
        TileEntityChest chest = chest(0, 65, 0);
        chest.setItem(0, new ItemStack(Block.DIRT, 5));
        for (int i = 1; i < 24; i++) {
            chest.setItem(i, new ItemStack(Block.STONE, 64));
        }
        chest.setItem(26, coins(3));
        // The player pays 5 coins against a price of 3. One tick gives one dirt in slot 2 and
        // leaves 5 - 3 = 2 coins in slot 1. The chest's dirt drops from 5 to 4, and the 3 coins
        // land in slot 24, after the stone in slots 1 to 23, with slot 25 left empty.
        itemomat.setItem(1, coins(5));
        tick(1);
        assertEquals(1, itemomat.getItem(2).count);
        assertEquals(2, itemomat.getItem(1).count);
        assertEquals(4, chest.getItem(0).count);
        assertEquals(3, chest.getItem(24).count);
        assertNull(chest.getItem(25));
        assertNull(itemomat.splitStack(0, 64));
        assertEquals(4, chest.getItem(0).count);
    }

    @Test
    void itemomatCarriesOverpaymentFromCoinStack() {
        TileEntityItemomat itemomat = place(mod_IndustrialCraft.blockItemomat, 0, 64, 0);
        TileEntityChest chest = chest(0, 65, 0);
        chest.setItem(0, new ItemStack(Block.DIRT, 5));
        chest.setItem(25, coins(1));
        chest.setItem(26, new ItemStack(mod_IndustrialCraft.coinstack));
        assertEquals(23, itemomat.getChestBorder(chest));
        // One coin stack falls short of the price of 10, so nothing is sold and 9 is kept in
        // storedMoney. A single coin then makes 9 + 1 = 10. One dirt comes out, storedMoney goes
        // back to 0, and the chest's slot 1 holds the 10 coins.
        itemomat.setItem(1, new ItemStack(mod_IndustrialCraft.coinstack));
        tick(1);
        assertEquals(10, itemomat.price);
        assertNull(itemomat.getItem(2));
        assertEquals(9, itemomat.storedMoney);
        itemomat.setItem(1, coins(1));
        tick(1);
        assertEquals(1, itemomat.getItem(2).count);
        assertEquals(0, itemomat.storedMoney);
        assertEquals(10, chest.getItem(1).count);
    }

    @Test
    void energyomatSellsEnergyThatGatesTheNetwork() {
        TileEntityTransmit storage = storage(0, 10, 0, 5000);
        TileEntityEnergyomat energyomat = place(mod_IndustrialCraft.blockEnergyomat, 0, 11, 0);
        TileEntityMacerator macerator = place(mod_IndustrialCraft.blockMaceratorOff, 0, 12, 0);
        // The energyomat sits between the storage and the macerator. With no chest beside it, the
        // coins buy nothing and no charge passes, so the storage stays at 5000 and the macerator
        // at 0.
        energyomat.setItem(1, coins(2));
        tick(2);
        assertEquals(0, energyomat.storedEnergy);
        assertEquals(5000, storage.furnaceBurnTime);
        assertEquals(0, macerator.chargePoints);

        TileEntityChest chest = chest(1, 11, 0);
        // A chest at x 1 sets a price of 2 coins. One tick moves the 2 coins into chest slot 0 and
        // sets storedEnergy to 4000.
        chest.setItem(26, coins(2));
        tick(1);
        assertEquals(4000, energyomat.storedEnergy);
        assertEquals(2, chest.getItem(0).count);
        // The packet of 32 now comes out of storedEnergy, which drops from 4000 to 3968, while the
        // block shows as blockEnergyomatR.
        tick(1);
        assertEquals(3968, energyomat.storedEnergy);
        assertEquals(32, macerator.chargePoints);
        assertEquals(mod_IndustrialCraft.blockEnergyomatR.id, world.getTypeId(0, 11, 0));
        // 3968 / 32 = 124 ticks drain it, so 125 ticks leave 0. The block then reverts, and the
        // same tile entity stays at the position.
        tick(125);
        assertEquals(0, energyomat.storedEnergy);
        assertEquals(mod_IndustrialCraft.blockEnergyomat.id, world.getTypeId(0, 11, 0));
        assertSame(energyomat, world.getTileEntity(0, 11, 0));
    }
}
