/*
 * Exercises the force field, its shield blocks, the teleporters and the personal chest on the
 * world that ModTest builds. The tests read block ids, entity health, chat messages and the lines
 * kept in the teleporters save. Teleporter pairs and chest owners live in ModSaver files. Each
 * test therefore deletes those files and reloads the mod first, and some reload again partway
 * through to check what comes back.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FieldAndTeleporterTest extends ModTest {

    /**
     * JUnit runs ModTest's newWorld before this method, so the world already exists when the mod
     * reloads. File.delete returns false for a missing file, and that result is ignored.
     */
    @BeforeEach
    void freshSaves() throws Exception {
        new File("teleporters.ssav").delete();
        new File("personalChests.ssav").delete();
        ModLoader.loadMod("mod_IndustrialCraft");
    }

    @Test
    void forceFieldBuildsShieldAndTransmitterOpensIt() {
        // A storage block with 1000 charge sits under the field. After one tick the mob at
        // (2,61,2) lies within radius 4 of (0,61,0) and loses 2 health. The mob at x 10 lies
        // outside and keeps 20.
        storage(0, 60, 0, 1000);
        TileEntityForceField field = place(mod_IndustrialCraft.blockForceField, 0, 61, 0);
        EntityLiving inside = mob(2, 61, 2);
        EntityLiving outside = mob(10, 61, 0);
        tick(1);
        assertEquals(4, field.radius);
        assertEquals(mod_IndustrialCraft.blockShield.id, world.getTypeId(3, 57, 3));
        assertEquals(1, world.getData(3, 57, 3));
        assertEquals(18, inside.health);
        assertEquals(20, outside.health);

        ItemStack transmitter = hold(new ItemStack(mod_IndustrialCraft.itemFieldTransmit));
        assertTrue(mod_IndustrialCraft.blockForceField.interact(world, 0, 61, 0, player));
        assertEquals(field.frequency, transmitter.getData());
        assertEquals("FreqTrans calibrated", player.messages.get(0));
        // The player counts only once added to the world. Standing inside with the calibrated
        // transmitter, one tick sets pausecounter to 50, and the mob inside stays at 18.
        player.setPosition(1, 61, 1);
        world.addEntity(player);
        tick(1);
        assertEquals(50, field.pausecounter);
        assertEquals(18, inside.health);

        // Clicking a shield with the calibrated transmitter clears the centre column and (2,57,-2)
        // but leaves the corner at (3,57,3). Afterwards the field reports inactive.
        assertTrue(mod_IndustrialCraft.blockShield.interact(world, 0, 57, 0, player));
        assertEquals(50, field.pausecounter);
        assertEquals(0, world.getTypeId(0, 57, 0));
        assertEquals(0, world.getTypeId(2, 57, -2));
        assertEquals(mod_IndustrialCraft.blockShield.id, world.getTypeId(3, 57, 3));
        assertFalse(field.active());
    }

    @Test
    void shieldsCountDownAndVanish() {
        // Shields added through shield last 250 ticks. After 249 ticks the block is still a shield
        // with data 0, and tick 250 removes both.
        TileEntityForceField field = place(mod_IndustrialCraft.blockForceField, 0, 61, 0);
        field.shield(5, 70, 5);
        field.shield(6, 70, 5);
        tick(249);
        assertEquals(mod_IndustrialCraft.blockShield.id, world.getTypeId(5, 70, 5));
        assertEquals(0, world.getData(5, 70, 5));
        tick(1);
        assertEquals(0, world.getTypeId(5, 70, 5));
        assertEquals(0, world.getTypeId(6, 70, 5));
    }

    @Test
    void teleporterPairTeleportsEntities() {
        TileEntityTele first = place(mod_IndustrialCraft.blockTele, 0, 64, 0);
        TileEntityTele second = place(mod_IndustrialCraft.blockTele, 100, 64, 0);
        // A lone teleporter's save line holds its coordinates and frequency, followed by 0;-1;0 in
        // the partner slot.
        assertArrayEquals(new String[] {"0;64;0;" + first.frequency + ";0;-1;0", "100;64;0;" + second.frequency + ";0;-1;0"}, ModSaver.load("teleporters"));
        ItemStack transmitter = hold(new ItemStack(mod_IndustrialCraft.itemFieldTransmit));
        mod_IndustrialCraft.blockTele.interact(world, 0, 64, 0, player);
        assertEquals(first.frequency, transmitter.getData());
        mod_IndustrialCraft.blockTele.b(world, 100, 64, 0, player);
        assertEquals(first.frequency, second.frequency);
        assertEquals("Frequency of Teleporter (" + first.frequency + ") pasted.", player.messages.get(1));
        // Once paired, the two lines become one: the first teleporter's coordinates, the shared
        // frequency, then the partner's coordinates.
        assertArrayEquals(new String[] {"0;64;0;" + first.frequency + ";100;64;0"}, ModSaver.load("teleporters"));

        // The mob stands on the second teleporter. With 3000000 energy and redstone power, one
        // tick moves it to x 0.5 and spends all of that energy.
        EntityLiving traveller = mob(100.5, 65, 0.5);
        second.energy = 3000000;
        world.setPowered(100, 64, 0, true);
        tick(1);
        assertEquals(0.5, traveller.locX, 1e-9);
        assertEquals(0, second.energy);
    }

    @Test
    void frequencyHoldsOnlyAPairAndIsSaved() throws Exception {
        place(mod_IndustrialCraft.blockTele, 0, 64, 0);
        place(mod_IndustrialCraft.blockTele, 10, 64, 0);
        TileEntityTele third = place(mod_IndustrialCraft.blockTele, 20, 64, 0);
        int drawn = third.frequency;
        hold(new ItemStack(mod_IndustrialCraft.itemFieldTransmit, 1, 77));
        mod_IndustrialCraft.blockTele.b(world, 0, 64, 0, player);
        mod_IndustrialCraft.blockTele.b(world, 10, 64, 0, player);
        mod_IndustrialCraft.blockTele.b(world, 20, 64, 0, player);
        assertEquals("Frequency already occupied!", player.messages.get(2));
        assertEquals(drawn, third.frequency);
        assertTrue(java.util.Arrays.asList(ModSaver.load("teleporters")).contains("20;64;0;" + drawn + ";0;-1;0"));

        // After the reload, the pair for 77 is read back, so the lookup from (0,64,0) still finds
        // (10,64,0).
        ModLoader.loadMod("mod_IndustrialCraft");
        assertArrayEquals(new int[] {10, 64, 0}, mod_IndustrialCraft.getOtherCoords(77, 0, 64, 0));

        // Removing the block at x 10 makes the lookup return null. That frees 77 for the third
        // teleporter, whose partner then becomes the one at x 0.
        world.setTypeId(10, 64, 0, 0);
        assertNull(mod_IndustrialCraft.getOtherCoords(77, 0, 64, 0));
        mod_IndustrialCraft.blockTele.b(world, 20, 64, 0, player);
        assertEquals(77, third.frequency);
        assertArrayEquals(new int[] {0, 64, 0}, mod_IndustrialCraft.getOtherCoords(77, 20, 64, 0));
    }

    @Test
    void teleporterReportsItsCharge() {
        TileEntityTele tele = place(mod_IndustrialCraft.blockTele, 0, 64, 0);
        // 1500000 reads as 50%, so 100% is 3000000, the amount one teleport spent above.
        tele.energy = 1500000;
        assertTrue(mod_IndustrialCraft.blockTele.interact(world, 0, 64, 0, player));
        assertEquals("Teleporter Charge: 50%", player.messages.get(0));
    }

    @Test
    void personalChestKeepsItsPlacerAcrossLoads() throws Exception {
        // The owner comes from the entity passed to postPlace. New chest tile entities placed at
        // the same spots after the reload report Tester and Bob.
        TileEntityKeyChest chest = place(mod_IndustrialCraft.blockKeyChest, 3, 64, 3);
        mod_IndustrialCraft.blockKeyChest.postPlace(world, 3, 64, 3, player);
        place(mod_IndustrialCraft.blockKeyChest, 5, 64, 3);
        mod_IndustrialCraft.blockKeyChest.postPlace(world, 5, 64, 3, new EntityHuman(world, "Bob"));
        assertEquals("Tester", chest.getOwner());
        ModLoader.loadMod("mod_IndustrialCraft");
        TileEntityKeyChest reloaded = place(mod_IndustrialCraft.blockKeyChest, 3, 64, 3);
        TileEntityKeyChest second = place(mod_IndustrialCraft.blockKeyChest, 5, 64, 3);
        assertNotSame(chest, reloaded);
        assertEquals("Tester", reloaded.getOwner());
        assertEquals("Bob", second.getOwner());
        assertEquals("Personal Chest", reloaded.getName());
    }
}
