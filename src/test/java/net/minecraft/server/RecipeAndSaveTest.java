/*
 * Covers two static services: the recipe tables of the mod's machines, looked up by input id, and
 * ModSaver, which keeps named lists of strings and writes them to files named after the list plus
 * .ssav.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

class RecipeAndSaveTest extends ModTest {

    @Test
    void recipeTablesAnswerLookups() {
        // Most tables return a result stack, and ExtractorRecipes returns null for an input with
        // no recipe. CannerRecipes instead returns an int, 0 for an unknown item.
        ItemStack dust = MaceratorRecipes.smelting().getSmeltingResult(Block.IRON_ORE.id);
        assertEquals(mod_IndustrialCraft.dustIron.id, dust.id);
        assertEquals(2, dust.count);
        assertEquals(Block.SANDSTONE.id, CompressorRecipes.smelting().getSmeltingResult(Block.SAND.id).id);
        assertEquals(12, CannerRecipes.getSmeltingResult(Item.GOLDEN_APPLE.id));
        assertEquals(0, CannerRecipes.getSmeltingResult(Item.STICK.id));
        assertEquals(mod_IndustrialCraft.akkuFull.id, ChargerRecipes.smelting().getSmeltingResult(mod_IndustrialCraft.akkuEmpty.id).id);
        assertEquals(mod_IndustrialCraft.axeSaw.id, ChargerRecipes.smelting().getSmeltingResult(mod_IndustrialCraft.axeSawUncharged.id).id);
        assertEquals(mod_IndustrialCraft.printEmpty.id, ChargeableRecipes.smelting().getSmeltingResult(mod_IndustrialCraft.printDry.id).id);
        assertEquals(mod_IndustrialCraft.itemCrystalCharged.id, CrystalRecipes.smelting().getSmeltingResult(mod_IndustrialCraft.itemCrystal.id).id);
        assertEquals(mod_IndustrialCraft.plateNano.id, CrystalRecipes.smelting().getSmeltingResult(mod_IndustrialCraft.plateNanoE.id).id);
        assertEquals(mod_IndustrialCraft.partRubber.id, ExtractorRecipes.smelting().getSmeltingResult(Block.LOG.id).id);
        assertNull(ExtractorRecipes.smelting().getSmeltingResult(Block.DIRT.id));
    }

    @Test
    void modSaverKeepsNamedFiles() {
        File file = new File("saverTest.ssav");
        // Deleting the file first makes the test start with nothing saved, so load returns an
        // empty array.
        file.delete();
        assertEquals(0, ModSaver.load("saverTest").length);
        ModSaver.save("saverTest", new String[] {"one", "two"});
        // Right after save the file is still absent. It exists only after addToSave appends
        // "three" and the list is loaded.
        assertFalse(file.exists());
        ModSaver.addToSave("saverTest", "three");
        assertArrayEquals(new String[] {"one", "two", "three"}, ModSaver.load("saverTest"));
        assertTrue(file.exists());
        ModSaver.save("saverTest", new String[] {"only"});
        // writeAll runs after the second save, and load then returns only the replacing list.
        ModSaver.writeAll();
        assertArrayEquals(new String[] {"only"}, ModSaver.load("saverTest"));
    }
}
