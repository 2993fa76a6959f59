/*
 * Checks each generator type and the storage block by ticking the world, then reading slots or the
 * charge a receiver got. Most tests use receiverBeside to build a row of generator, copper wire
 * and macerator. The macerator's chargePoints then turns the charge sent over a number of ticks
 * into one value to compare.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GeneratorTest extends ModTest {

    /**
     * Wire goes one block east of the given spot and the macerator two blocks east. The macerator
     * is returned so the test can read its charge.
     */
    TileEntityMacerator receiverBeside(int x, int y, int z) {
        wire(x + 1, y, z);
        return place(mod_IndustrialCraft.blockMaceratorOff, x + 2, y, z);
    }

    @Test
    void fuelGeneratorChargesBatteryIntoChest() {
        // Empty batteries go in slot 0 and coal in slot 1. Ten ticks switch the block to its on
        // form. After 2005 ticks in all, one battery is full and has moved to the chest beside,
        // leaving one in the slot.
        TileEntityGen generator = place(mod_IndustrialCraft.blockGenOff, 0, 64, 0);
        TileEntityChest chest = chest(1, 64, 0);
        generator.setItem(0, new ItemStack(mod_IndustrialCraft.akkuEmpty, 2));
        generator.setItem(1, new ItemStack(Item.COAL, 8));
        tick(10);
        assertEquals(mod_IndustrialCraft.blockGenOn.id, world.getTypeId(0, 64, 0));
        tick(1995);
        assertEquals(mod_IndustrialCraft.akkuFull.id, chest.getItem(0).id);
        assertEquals(1, generator.getItem(0).count);
    }

    @Test
    void fuelGeneratorDropsBatteryWithoutChestAndFeedsNetworkWhenIdle() {
        TileEntityGen generator = place(mod_IndustrialCraft.blockGenOff, 0, 64, 0);
        generator.setItem(0, new ItemStack(mod_IndustrialCraft.akkuEmpty, 2));
        generator.setItem(1, new ItemStack(Item.COAL, 8));
        // With no chest beside it, the full battery is dropped as the world's first entity, with a
        // pickup delay of 10.
        tick(2005);
        EntityItem dropped = (EntityItem) world.entityList.get(0);
        assertEquals(mod_IndustrialCraft.akkuFull.id, dropped.itemStack.id);
        assertEquals(10, dropped.pickupDelay);

        // With no battery loaded, the coal still burns. Ten ticks send 50 charge over the wire and
        // use up the single coal.
        TileEntityGen idle = place(mod_IndustrialCraft.blockGenOff, 10, 64, 0);
        idle.setItem(1, new ItemStack(Item.COAL, 1));
        TileEntityMacerator macerator = receiverBeside(10, 64, 0);
        tick(10);
        assertEquals(50, macerator.chargePoints);
        assertNull(idle.getItem(1));
    }

    @Test
    void solarGeneratorSendsChargeOnlyUnderOpenDaySky() {
        // Ten ticks under open day sky send 10 charge. Ticks at night, or under a stone block at y
        // 70, send nothing. Glass alloy in the same spot lets another 10 through.
        place(mod_IndustrialCraft.blockSolarGenOff, 0, 64, 0);
        TileEntityMacerator macerator = receiverBeside(0, 64, 0);
        tick(10);
        assertEquals(10, macerator.chargePoints);
        world.daytime = false;
        tick(10);
        assertEquals(10, macerator.chargePoints);
        world.daytime = true;
        world.setTypeId(0, 70, 0, Block.STONE.id);
        tick(10);
        assertEquals(10, macerator.chargePoints);
        world.setTypeId(0, 70, 0, mod_IndustrialCraft.glassAlloy.id);
        tick(10);
        assertEquals(20, macerator.chargePoints);
    }

    @Test
    void windGeneratorPowerGrowsWithHeight() {
        // Integer division truncates the expected value: 10 * 372 = 3720, and 3720 / 1000 = 3.
        place(mod_IndustrialCraft.blockWindGenOff, 0, 64, 0);
        TileEntityMacerator macerator = receiverBeside(0, 64, 0);
        tick(10);
        // wind 10 gives 6 per height; three blocks around make an obscuration of 2: 6 * 62 = 372
        assertEquals(10 * 372 / 1000, macerator.chargePoints);
    }

    @Test
    void waterGeneratorUsesWaterBucket() {
        // The water bucket yields 8 charge within two ticks and is left in slot 1 as an empty
        // bucket.
        TileEntityWaterGen generator = place(mod_IndustrialCraft.blockWaterGenOff, 0, 64, 0);
        generator.setItem(1, new ItemStack(Item.WATER_BUCKET));
        TileEntityMacerator macerator = receiverBeside(0, 64, 0);
        tick(2);
        assertEquals(8, macerator.chargePoints);
        assertEquals(Item.BUCKET.id, generator.getItem(1).id);
    }

    @Test
    void crystalGeneratorChargesCrystal() {
        // Over 3205 ticks the crystal and all four single batteries are used up, and a charged
        // crystal appears in slot 2.
        TileEntityCryGen generator = place(mod_IndustrialCraft.blockCryGenOff, 0, 64, 0);
        generator.setItem(0, new ItemStack(mod_IndustrialCraft.itemCrystal));
        generator.setItem(1, new ItemStack(mod_IndustrialCraft.itemOneBattery, 4));
        tick(3205);
        assertEquals(mod_IndustrialCraft.itemCrystalCharged.id, generator.getItem(2).id);
        assertNull(generator.getItem(0));
        assertNull(generator.getItem(1));
    }

    @Test
    void storageChargesAndDrainsBatteries() {
        // furnaceBurnTime holds the stored charge. Filling the empty battery takes 20000 down to
        // 10000. Emptying a full one brings it back to 20000. The stack of three charged crystals
        // adds 120000, for 140000.
        TileEntityTransmit storage = storage(0, 64, 0, 20000);
        storage.setItem(0, new ItemStack(mod_IndustrialCraft.akkuEmpty));
        tick(1);
        assertEquals(mod_IndustrialCraft.akkuFull.id, storage.getItem(0).id);
        assertEquals(10000, storage.furnaceBurnTime);

        storage.setItem(0, null);
        storage.setItem(1, new ItemStack(mod_IndustrialCraft.akkuFull));
        tick(1);
        assertEquals(mod_IndustrialCraft.akkuEmpty.id, storage.getItem(1).id);
        assertEquals(20000, storage.furnaceBurnTime);

        storage.setItem(1, new ItemStack(mod_IndustrialCraft.itemCrystalCharged, 3));
        tick(1);
        assertEquals(mod_IndustrialCraft.itemCrystal.id, storage.getItem(1).id);
        assertEquals(140000, storage.furnaceBurnTime);

        // Each click with charged crystals in hand succeeds and raises the block's data by one,
        // until it reaches 11. The twelfth click is refused, leaving one crystal in hand.
        ItemStack crystals = hold(new ItemStack(mod_IndustrialCraft.itemCrystalCharged, 12));
        for (int i = 0; i < 11; i++) {
            assertTrue(mod_IndustrialCraft.blockStorage.interact(world, 0, 64, 0, player));
        }
        assertFalse(mod_IndustrialCraft.blockStorage.interact(world, 0, 64, 0, player));
        assertEquals(11, world.getData(0, 64, 0));
        assertEquals(1, crystals.count);
    }

    @Test
    void storageChargesBatPackByWhatIsStored() {
        // The empty bat pack in slot 0 takes all 30000 and ends full with data 400. Moved to slot
        // 1, it gives the 30000 back and turns empty.
        TileEntityTransmit storage = storage(0, 64, 0, 30000);
        storage.setItem(0, new ItemStack(mod_IndustrialCraft.armorBatPackEmpty));
        tick(1);
        assertEquals(mod_IndustrialCraft.armorBatPackFull.id, storage.getItem(0).id);
        assertEquals(400, storage.getItem(0).getData());
        assertEquals(0, storage.furnaceBurnTime);

        storage.setItem(1, storage.getItem(0));
        storage.setItem(0, null);
        tick(1);
        assertEquals(mod_IndustrialCraft.armorBatPackEmpty.id, storage.getItem(1).id);
        assertEquals(30000, storage.furnaceBurnTime);
    }
}
