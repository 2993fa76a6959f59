/*
 * Exercises the mod's electric network on a stub world. Each test builds a short column or cross
 * of blocks through the ModTest helpers, advances the world with tick, and then reads charge
 * fields on the tile entities or block ids at positions. A storage block or transformer keeps its
 * charge in furnaceBurnTime. Receivers show what arrived in chargePoints, charge or
 * furnaceBurnTime. Player messages are read by index, so the order of interact calls decides which
 * message each assert sees.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NetworkTest extends ModTest {

    @Test
    void loadingTheModRegistersBlocksTileEntitiesAndConductors() throws Exception {
        // The mod is loaded by class name, and the asserts then read the static block and item
        // fields that loading has filled.
        BaseMod mod = ModLoader.loadMod("mod_IndustrialCraft");
        assertEquals("1.0", mod.Version());
        assertTrue(Block.byId[mod_IndustrialCraft.blockGenOff.id] instanceof BlockGen);
        assertEquals(TileEntityGen.class, ModLoader.tileEntities.get("Generator"));
        assertTrue(ElectricCurrent.isReceiver(mod_IndustrialCraft.blockStorage.id));
        assertTrue(ElectricCurrent.isConductor(mod_IndustrialCraft.copperWire.id));
        assertEquals(30254, mod_IndustrialCraft.akkuEmpty.id);
    }

    @Test
    void storageSendsChargeOverWireToMachine() {
        TileEntityTransmit storage = storage(0, 10, 0, 1000);
        wire(0, 11, 0);
        TileEntityMacerator macerator = place(mod_IndustrialCraft.blockMaceratorOff, 0, 12, 0);
        // One tick moves one packet of 32 from the storage into the macerator, leaving 1000 - 32 =
        // 968.
        tick(1);
        assertEquals(32, macerator.chargePoints);
        assertEquals(968, storage.furnaceBurnTime);

        hold(new ItemStack(mod_IndustrialCraft.itemCounter));
        assertTrue(mod_IndustrialCraft.blockStorage.interact(world, 0, 10, 0, player));
        assertEquals("Current Power: 968 EUs", player.messages.get(0));
        // The counter's report is message 0. The first wrench use adds message 1, and the second
        // sets the rate checked at message 2.
        hold(new ItemStack(mod_IndustrialCraft.itemWrench));
        mod_IndustrialCraft.blockStorage.interact(world, 0, 10, 0, player);
        assertTrue(mod_IndustrialCraft.blockStorage.interact(world, 0, 10, 0, player));
        assertEquals("New output rate: 34 EU/s", player.messages.get(2));
        // At the new rate 34 more arrives: the macerator has 32 + 34 = 66 and the storage has 968
        // - 34 = 934.
        tick(1);
        assertEquals(66, macerator.chargePoints);
        assertEquals(934, storage.furnaceBurnTime);
    }

    @Test
    void chargeLosesOneUnitAtTheTenthWire() {
        storage(0, 10, 0, 1000);
        // Twelve wires, from y 11 to y 22, lie between the source and the macerator.
        for (int y = 11; y <= 22; y++) {
            wire(0, y, 0);
        }
        TileEntityMacerator macerator = place(mod_IndustrialCraft.blockMaceratorOff, 0, 23, 0);
        // Over this run one unit is lost, so 31 of the 32 reach the macerator.
        tick(1);
        assertEquals(31, macerator.chargePoints);
    }

    @Test
    void twoWayForkHalvesTheCharge() {
        storage(0, 10, 0, 1000);
        wire(0, 11, 0);
        // The wire at y 11 touches the storage below and two macerators at x 1 and x -1, so the 32
        // splits into 16 each.
        TileEntityMacerator east = place(mod_IndustrialCraft.blockMaceratorOff, 1, 11, 0);
        TileEntityMacerator west = place(mod_IndustrialCraft.blockMaceratorOff, -1, 11, 0);
        tick(1);
        assertEquals(16, east.chargePoints);
        assertEquals(16, west.chargePoints);
    }

    @Test
    void fullMachineAndDeadEndRefundTheSource() {
        TileEntityTransmit storage = storage(0, 10, 0, 1000);
        wire(0, 11, 0);
        TileEntityMacerator macerator = place(mod_IndustrialCraft.blockMaceratorOff, 0, 12, 0);
        // The macerator is already at its chargened capacity and takes nothing, so the packet goes
        // back and the storage stays at 1000.
        macerator.chargePoints = macerator.chargened;
        tick(1);
        assertEquals(1000, storage.furnaceBurnTime);
        assertEquals(macerator.chargened, macerator.chargePoints);

        // With the macerator gone the wire leads nowhere. The charge is refunded until
        // disableEnergySaving is set, and only then is the packet of 32 spent, taking 1000 to 968.
        world.setTypeId(0, 12, 0, 0);
        tick(1);
        assertEquals(1000, storage.furnaceBurnTime);
        mod_IndustrialCraft.disableEnergySaving = true;
        tick(1);
        assertEquals(968, storage.furnaceBurnTime);
    }

    @Test
    void lightsDrainChargeLightUpAndGoDark() {
        // The storage holds exactly one packet of 32.
        TileEntityTransmit storage = storage(0, 10, 0, 32);
        world.setTypeId(0, 11, 0, mod_IndustrialCraft.blockLight0.id);
        tick(1);
        // The light jumps to blockLight3, and 18 of the 32 leave the storage, leaving 14.
        assertEquals(mod_IndustrialCraft.blockLight3.id, world.getTypeId(0, 11, 0));
        assertEquals(14, storage.furnaceBurnTime);
        // After one full BlockLight.tickRate the light has fallen back to blockLight0.
        tick(BlockLight.tickRate);
        assertEquals(mod_IndustrialCraft.blockLight0.id, world.getTypeId(0, 11, 0));
    }

    @Test
    void lightLevelFollowsChargeAndSettings() {
        mod_IndustrialCraft.disableLight3 = true;
        TileEntityTransmit storage = storage(0, 10, 0, 32);
        world.setTypeId(0, 11, 0, mod_IndustrialCraft.blockLight0.id);
        tick(1);
        // With level 3 disabled the light stops at blockLight2 and the storage loses 6, from 32 to
        // 26.
        assertEquals(mod_IndustrialCraft.blockLight2.id, world.getTypeId(0, 11, 0));
        assertEquals(26, storage.furnaceBurnTime);

        TileEntityTransformer transformer = place(mod_IndustrialCraft.blockTransformer, 5, 10, 0);
        // A transformer holding 2000 next to a light clears that position to id 0 instead of
        // lighting it.
        transformer.furnaceBurnTime = 2000;
        world.setTypeId(5, 11, 0, mod_IndustrialCraft.blockLight0.id);
        tick(1);
        assertEquals(0, world.getTypeId(5, 11, 0));
    }

    @Test
    void overloadedMachineExplodes() {
        TileEntityTransformer transformer = place(mod_IndustrialCraft.blockTransformer, 0, 10, 0);
        // The 4000 charge blows up the macerator two blocks above. The bystander stands two blocks
        // east of the macerator and loses some of its 20 health.
        transformer.furnaceBurnTime = 4000;
        wire(0, 11, 0);
        place(mod_IndustrialCraft.blockMaceratorOff, 0, 12, 0);
        EntityLiving bystander = mob(2.5, 12, 0.5);
        tick(1);
        assertEquals(0, world.getTypeId(0, 12, 0));
        assertTrue(bystander.health < 20);
    }

    @Test
    void transformerPassesFixedBlocks() {
        // The layout runs downward from y 20 to y 18. The transformer sends one fixed block of 50,
        // shown by 4000 - 3950.
        TileEntityTransformer transformer = place(mod_IndustrialCraft.blockTransformer, 0, 20, 0);
        transformer.furnaceBurnTime = 4000;
        wire(0, 19, 0);
        TileEntityMacerator macerator = place(mod_IndustrialCraft.blockMaceratorOff, 0, 18, 0);
        tick(1);
        assertEquals(50, macerator.chargePoints);
        assertEquals(3950, transformer.furnaceBurnTime);
    }

    @Test
    void transformerWithWireAboveSendsNothingBelowAFullBlock() {
        TileEntityTransformer transformer = place(mod_IndustrialCraft.blockTransformer, 0, 10, 0);
        // The transformer holds 1999, one below the 2000 it was given in the light test. Nothing
        // moves, and both transformers keep their values.
        transformer.furnaceBurnTime = 1999;
        wire(0, 11, 0);
        TileEntityTransformer target = place(mod_IndustrialCraft.blockTransformer, 0, 12, 0);
        tick(1);
        assertEquals(1999, transformer.furnaceBurnTime);
        assertEquals(0, target.furnaceBurnTime);
    }

    @Test
    void relayStoresChargeAndCounterReportsIt() {
        storage(0, 10, 0, 32);
        wire(0, 11, 0);
        TileEntityRelay relay = place(mod_IndustrialCraft.blockRelay, 0, 12, 0);
        tick(1);
        // The relay keeps the full packet, and the counter used on the relay reports that stored
        // 32.
        assertEquals(32, relay.charge);
        hold(new ItemStack(mod_IndustrialCraft.itemCounter));
        assertTrue(mod_IndustrialCraft.blockRelay.interact(world, 0, 12, 0, player));
        assertEquals("Measured current: 32 EU", player.messages.get(0));
    }

    @Test
    void counterMeasuresCurrentOnWireAndCyclesItsMode() {
        storage(0, 10, 0, 1000);
        wire(0, 11, 0);
        place(mod_IndustrialCraft.blockMaceratorOff, 0, 12, 0);
        // The counter stack has data 2, and the right-click calls below step this data.
        ItemStack counter = hold(new ItemStack(mod_IndustrialCraft.itemCounter, 1, 2));
        // Using the counter on the wire at y 11 starts a measurement. Three ticks of 32 give the
        // 96 it reports.
        assertTrue(mod_IndustrialCraft.itemCounter.a(counter, player, world, 0, 11, 0, 1));
        tick(3);
        assertEquals("Measured current: 96 EU", player.messages.get(0));
        // A right-click moves data 2 to 3, and data 4 wraps round to 1.
        assertEquals(3, mod_IndustrialCraft.itemCounter.a(counter, world, player).getData());
        assertEquals(1, mod_IndustrialCraft.itemCounter.a(new ItemStack(mod_IndustrialCraft.itemCounter, 1, 4), world, player).getData());
        // The same counter used on the macerator's position is refused.
        assertFalse(mod_IndustrialCraft.itemCounter.a(counter, player, world, 0, 12, 0, 1));
    }

    @Test
    void threeWayJunctionBurnsWireButKeepsTesla() {
        storage(0, 10, 0, 1000);
        wire(0, 11, 0);
        wire(0, 12, 0);
        // The wire at (0, 12, 0) is fed from below and branches three ways, and one tick burns it
        // to id 0.
        wire(1, 12, 0);
        wire(-1, 12, 0);
        wire(0, 12, 1);
        tick(1);
        assertEquals(0, world.getTypeId(0, 12, 0));

        // A tesla placed at the burnt junction survives the next tick and takes the 32.
        TileEntityTesla tesla = place(mod_IndustrialCraft.blockTesla, 0, 12, 0);
        tick(1);
        assertEquals(mod_IndustrialCraft.blockTesla.id, world.getTypeId(0, 12, 0));
        assertEquals(32, tesla.furnaceBurnTime);
    }

    @Test
    void teslaTakesOnlyItsFreeSpace() {
        storage(0, 10, 0, 1000);
        TileEntityTesla tesla = place(mod_IndustrialCraft.blockTesla, 0, 11, 0);
        // The tesla has room for only 10, filling it from 4990 to 5000. The remaining 22 of the 32
        // go on to the macerator.
        tesla.furnaceBurnTime = 4990;
        TileEntityMacerator macerator = place(mod_IndustrialCraft.blockMaceratorOff, 0, 12, 0);
        tick(1);
        assertEquals(5000, tesla.furnaceBurnTime);
        assertEquals(22, macerator.chargePoints);
    }
}
