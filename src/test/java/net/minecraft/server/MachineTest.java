/*
 * Drives the electric machines by ticking the world and reading slots and block ids. Furnace,
 * extractor and terraformer take input in slot 0 and power in slot 1, and the first two put output
 * in slot 2. The Tesla gets its charge set directly. Its state is passed through an NBTTagCompound
 * into a new instance before it fires.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MachineTest extends ModTest {

    @Test
    void electricFurnaceSmeltsOnRedstone() {
        // One redstone drives a smelt. Ten ticks switch on the lit block. After 145 ticks in all,
        // one ingot is made, one ore is left, and the block is off again.
        TileEntityElecFurnace furnace = place(mod_IndustrialCraft.blockElecFurnaceOff, 0, 64, 0);
        furnace.setItem(0, new ItemStack(Block.IRON_ORE, 2));
        furnace.setItem(1, new ItemStack(Item.REDSTONE, 1));
        tick(10);
        assertEquals(mod_IndustrialCraft.blockElecFurnaceOn.id, world.getTypeId(0, 64, 0));
        tick(135);
        assertEquals(Item.IRON_INGOT.id, furnace.getItem(2).id);
        assertEquals(1, furnace.getItem(0).count);
        assertEquals(mod_IndustrialCraft.blockElecFurnaceOff.id, world.getTypeId(0, 64, 0));
    }

    @Test
    void electricFurnaceRunsOnStoredChargeOnlyOnceItIsEnough() {
        TileEntityElecFurnace furnace = place(mod_IndustrialCraft.blockElecFurnaceOff, 0, 64, 0);
        furnace.setItem(0, new ItemStack(Block.IRON_ORE, 1));
        // With charge one below chargened, 145 ticks make nothing. Set to exactly chargened, the
        // ore smelts and chargePoints ends at 0.
        furnace.chargePoints = furnace.chargened - 1;
        tick(145);
        assertNull(furnace.getItem(2));
        furnace.chargePoints = furnace.chargened;
        tick(145);
        assertEquals(Item.IRON_INGOT.id, furnace.getItem(2).id);
        assertEquals(0, furnace.chargePoints);
    }

    @Test
    void extractorMakesRubberFromLog() {
        // The log becomes rubber in slot 2 within 255 ticks, emptying slot 0.
        TileEntityExtractor extractor = place(mod_IndustrialCraft.blockExtractorOff, 0, 64, 0);
        extractor.setItem(0, new ItemStack(Block.LOG));
        extractor.setItem(1, new ItemStack(Item.REDSTONE));
        tick(255);
        assertEquals(mod_IndustrialCraft.partRubber.id, extractor.getItem(2).id);
        assertNull(extractor.getItem(0));
    }

    @Test
    void terraformerDriesGrassToSand() {
        // Picks land up to 75 blocks away on each axis and then drift, so the grass covers all of it.
        for (int x = -90; x <= 90; x++) {
            for (int z = -90; z <= 90; z++) {
                world.setTypeId(x, 60, z, Block.GRASS.id);
            }
        }
        // After 500 ticks the crystal in slot 1 is uncharged. Only a positive sand count is
        // required, because the spots changed depend on the seeded random.
        TileEntityTerra terra = place(mod_IndustrialCraft.blockTerraOff, 0, 61, 0);
        terra.setItem(0, new ItemStack(mod_IndustrialCraft.printDry));
        terra.setItem(1, new ItemStack(mod_IndustrialCraft.itemCrystalCharged));
        tick(500);
        assertEquals(mod_IndustrialCraft.itemCrystal.id, terra.getItem(1).id);
        int sand = 0;
        for (int x = -90; x <= 90; x++) {
            for (int z = -90; z <= 90; z++) {
                if (world.getTypeId(x, 60, z) == Block.SAND.id) {
                    sand++;
                }
            }
        }
        assertTrue(sand > 0);
    }

    @Test
    void terraformerBurnsOneCrystalOfAStack() {
        // With two charged crystals, one tick leaves one charged in the slot. It also drops an
        // uncharged crystal as the world's first entity.
        TileEntityTerra terra = place(mod_IndustrialCraft.blockTerraOff, 0, 61, 0);
        terra.setItem(0, new ItemStack(mod_IndustrialCraft.printDry));
        terra.setItem(1, new ItemStack(mod_IndustrialCraft.itemCrystalCharged, 2));
        tick(1);
        assertEquals(mod_IndustrialCraft.itemCrystalCharged.id, terra.getItem(1).id);
        assertEquals(1, terra.getItem(1).count);
        assertEquals(mod_IndustrialCraft.itemCrystal.id, ((EntityItem) world.entityList.get(0)).itemStack.id);
    }

    @Test
    void teslaShocksLivingEntityOnlyWhenPoweredFullAndCooledDown() {
        // A full charge alone does nothing: without redstone the mob one block away keeps 20
        // health for 32800 ticks. The new instance built from the saved compound still holds the
        // charge. Once powered, one tick kills the mob and zeroes both counters.
        TileEntityTesla tesla = place(mod_IndustrialCraft.blockTesla, 0, 64, 0);
        tesla.furnaceBurnTime = tesla.powerStorage;
        EntityLiving target = mob(1, 64, 0);
        tick(32800);
        assertEquals(20, target.health);
        NBTTagCompound saved = new NBTTagCompound();
        tesla.b(saved);
        tesla = new TileEntityTesla();
        tesla.a(saved);
        world.setTileEntity(0, 64, 0, tesla);
        world.setPowered(0, 64, 0, true);
        tick(1);
        assertTrue(target.dead);
        assertEquals(0, tesla.furnaceBurnTime);
        assertEquals(0, tesla.furnaceCookTime);
    }
}
