/*
 * Gives each test the same starting globals and a set of helpers. The helpers place blocks and
 * read back their tile entities, add storage, chests and wire, spawn mobs, tick the world and put
 * stacks in the player's hand.
 */
package net.minecraft.server;

import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

// Loads the mod as the mod loader does and gives each test a fresh world with one player.
abstract class ModTest {
    protected World world;
    protected EntityHuman player;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.loadMod("mod_IndustrialCraft");
    }

    @BeforeEach
    void newWorld() {
        world = new World();
        // A fixed seed makes random world choices, such as the terraformer's spots, repeat on
        // every run.
        world.random = new Random(1);
        player = new EntityHuman(world, "Tester");
        // These static fields outlive a test, so they are reset here. That stops a player
        // registered or a flag set by one test from reaching the next.
        mod_IndustrialCraft.player = null;
        mod_IndustrialCraft.disableEnergySaving = false;
        mod_IndustrialCraft.disableLight3 = false;
        ElectricCurrent.getCur = false;
        ElectricCurrent.currentQuestioner = null;
    }

    @SuppressWarnings("unchecked")
    <T extends TileEntity> T place(Block block, int x, int y, int z) {
        world.setTypeId(x, y, z, block.id);
        return (T) world.getTileEntity(x, y, z);
    }

    TileEntityTransmit storage(int x, int y, int z, int charge) {
        TileEntityTransmit storage = place(mod_IndustrialCraft.blockStorage, x, y, z);
        storage.furnaceBurnTime = charge;
        return storage;
    }

    TileEntityChest chest(int x, int y, int z) {
        world.setTypeId(x, y, z, Block.CHEST.id);
        // Unlike place, a chest gets its tile entity set here by hand.
        TileEntityChest chest = new TileEntityChest();
        world.setTileEntity(x, y, z, chest);
        return chest;
    }

    void wire(int x, int y, int z) {
        world.setTypeId(x, y, z, mod_IndustrialCraft.copperWire.id);
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            world.tick();
        }
    }

    EntityLiving mob(double x, double y, double z) {
        EntityLiving mob = new EntityLiving(world);
        mob.setPosition(x, y, z);
        world.addEntity(mob);
        return mob;
    }

    ItemStack hold(ItemStack stack) {
        // The same stack object is returned, so a test can watch the count or data the tested code
        // changes.
        player.inventory.items[player.inventory.itemInHandIndex] = stack;
        return stack;
    }
}
