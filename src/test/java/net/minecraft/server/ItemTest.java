/*
 * Calls the mod's items directly with a held stack and the test player. It then checks damage
 * values, item ids, inventory slots, chat messages and the registered player. Electric tools keep
 * their used charge in the stack's data. held() rereads the hand slot because a drained tool shows
 * up there as a different item.
 */
package net.minecraft.server;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

class ItemTest extends ModTest {

    ItemStack held() {
        return player.inventory.getItemInHand();
    }

    /**
     * Builds a full pack with used in its data and passes it through the pack's own item call,
     * then puts it in armour slot 2. After this the test expects mod_IndustrialCraft.player to be
     * the player.
     */
    void wearBatPack(int used) {
        ItemStack pack = new ItemStack(mod_IndustrialCraft.armorBatPackFull, 1, used);
        mod_IndustrialCraft.armorBatPackFull.a(pack, world, player);
        player.inventory.armor[2] = pack;
    }

    @Test
    void drillUsesChargePerBlockAndTurnsUncharged() {
        // Breaking one stone block raises the drill's data from 10 to 11. A drill at 119 turns
        // into the uncharged drill after one block. A plain EntityLiving as the user gets false.
        ItemStack drill = hold(new ItemStack(mod_IndustrialCraft.pickaxeDrill, 1, 10));
        assertTrue(mod_IndustrialCraft.pickaxeDrill.a(drill, Block.STONE.id, 0, 64, 0, player));
        assertEquals(11, held().getData());
        hold(new ItemStack(mod_IndustrialCraft.pickaxeDrill, 1, 119));
        mod_IndustrialCraft.pickaxeDrill.a(held(), Block.STONE.id, 0, 64, 0, player);
        assertEquals(mod_IndustrialCraft.pickaxeDrillUncharged.id, held().id);
        assertFalse(mod_IndustrialCraft.pickaxeDrill.a(drill, Block.STONE.id, 0, 64, 0, new EntityLiving(world)));
    }

    @Test
    void electricToolsDrawOnWornBatPackUntilItIsEmpty() {
        // The full pack takes the saw's whole used charge: the saw goes from 10 to 0 and the pack
        // from 0 to 11.
        wearBatPack(0);
        assertSame(player, mod_IndustrialCraft.player);
        hold(new ItemStack(mod_IndustrialCraft.axeSaw, 1, 10));
        mod_IndustrialCraft.axeSaw.a(held(), Block.LOG.id, 0, 64, 0, player);
        assertEquals(0, held().getData());
        assertEquals(11, player.inventory.armor[2].getData());

        // A pack at 795 takes only 4 of the diamond drill's 10 before it turns empty. The drill is
        // left at 6, and the next block raises it to 7.
        wearBatPack(795);
        hold(new ItemStack(mod_IndustrialCraft.pickaxeDDrill, 1, 10));
        mod_IndustrialCraft.pickaxeDDrill.a(held(), Block.STONE.id, 0, 64, 0, player);
        assertEquals(6, held().getData());
        assertEquals(mod_IndustrialCraft.armorBatPackEmpty.id, player.inventory.armor[2].id);
        mod_IndustrialCraft.pickaxeDDrill.a(held(), Block.STONE.id, 0, 64, 0, player);
        assertEquals(7, held().getData());
    }

    @Test
    void miningLaserBreaksBlocksDownToBedrock() {
        // The player at y 64 looks straight down at pitch 90 onto stone at y 60 to 62, with
        // bedrock at 59. Ten ticks after firing, the stone at 61 is gone, the bedrock is intact
        // and no laser entity remains.
        player.setLocation(0.5, 64, 0.5, 0, 90);
        for (int y = 60; y <= 62; y++) {
            world.setTypeId(0, y, 0, Block.STONE.id);
        }
        world.setTypeId(0, 59, 0, Block.BEDROCK.id);
        ItemStack laser = mod_IndustrialCraft.itemMiningLaser.a(new ItemStack(mod_IndustrialCraft.itemMiningLaser), world, player);
        assertEquals(1, laser.getData());
        tick(10);
        assertEquals(0, world.getTypeId(0, 61, 0));
        assertEquals(Block.BEDROCK.id, world.getTypeId(0, 59, 0));
        assertTrue(world.entityList.stream().noneMatch(e -> e instanceof EntityMiningLaser));

        // The empty laser hands back the same stack. A laser at data 95 comes back as the empty
        // laser item.
        ItemStack empty = new ItemStack(mod_IndustrialCraft.itemMiningLaserE);
        assertSame(empty, mod_IndustrialCraft.itemMiningLaserE.a(empty, world, player));
        assertEquals(mod_IndustrialCraft.itemMiningLaserE.id,
            mod_IndustrialCraft.itemMiningLaser.a(new ItemStack(mod_IndustrialCraft.itemMiningLaser, 1, 95), world, player).id);
    }

    @Test
    void scannerReportsValuableOreDensityBelow() {
        // The player stands at y 10 above ores at y 3 to 8. This arrangement yields the message
        // "Ore density: 13.0", and the scanner's data rises to 1.
        player.setPosition(0.5, 10, 0.5);
        world.setTypeId(0, 5, 0, Block.DIAMOND_ORE.id);
        world.setTypeId(1, 3, 1, mod_IndustrialCraft.oreUran.id);
        world.setTypeId(-2, 8, 2, Block.GOLD_ORE.id);
        world.setTypeId(0, 4, 0, Block.COAL_ORE.id);
        world.setTypeId(3, 5, 0, Block.DIAMOND_ORE.id);
        ItemStack scanner = mod_IndustrialCraft.itemScanner.a(new ItemStack(mod_IndustrialCraft.itemScanner), world, player);
        assertEquals(1, scanner.getData());
        assertEquals("Ore density: 13.0", player.messages.get(0));
    }

    @Test
    void armourValuesAndWornPacksRegisterThePlayer() {
        // Empty nano plate gives 2 against 8 for the charged one. The jetpack returns the same
        // stack and registers the player, as the worn bat pack does.
        assertEquals(8, ItemNanoArmor.getArmorValue(1, new ItemStack(mod_IndustrialCraft.plateNano)));
        assertEquals(2, ItemNanoArmor.getArmorValue(1, new ItemStack(mod_IndustrialCraft.plateNanoE)));
        assertEquals(7, ((ItemBronzeArmor) mod_IndustrialCraft.plateBronze).bl);
        assertEquals(240, mod_IndustrialCraft.plateBronze.e());
        ItemStack jetpack = new ItemStack(mod_IndustrialCraft.armorJetpack);
        assertSame(jetpack, mod_IndustrialCraft.armorJetpack.a(jetpack, world, player));
        assertSame(player, mod_IndustrialCraft.player);
        assertEquals(0, mod_IndustrialCraft.armorBatPackEmpty.e());
    }

    @Test
    void bronzeAndAdminToolMiningRules() {
        // A null stack is passed to the two-argument calls, so only the block decides these
        // results.
        ItemBronzePickaxe pickaxe = (ItemBronzePickaxe) mod_IndustrialCraft.pickaxeBronze;
        assertTrue(pickaxe.a(Block.DIAMOND_ORE));
        assertFalse(pickaxe.a(Block.OBSIDIAN));
        assertTrue(pickaxe.a(Block.COBBLESTONE));
        assertFalse(pickaxe.a(Block.DIRT));
        assertEquals(5F, pickaxe.a(null, mod_IndustrialCraft.oreTin));
        assertEquals(1F, pickaxe.a(null, Block.DIRT));
        assertEquals(5F, mod_IndustrialCraft.axeBronze.a(null, Block.LOG));
        assertEquals(1F, mod_IndustrialCraft.axeBronze.a(null, Block.STONE));
        ItemAdminTool admin = (ItemAdminTool) mod_IndustrialCraft.itemAdminTool;
        assertTrue(admin.a(Block.BEDROCK));
        assertEquals(9001F, admin.a(null, Block.OBSIDIAN));
    }

    @Test
    void portableChargerOpensItsInventoryAndCharges() {
        ItemStack item = new ItemStack(mod_IndustrialCraft.itemCharger);
        // The charger is opened as GUI 25 with a CraftingInventoryChargerCB container, and it is
        // also added to world.c. One tick then moves the full battery's charge into the uncharged
        // drill, and the charged drill lands in slot 2.
        assertSame(item, mod_IndustrialCraft.itemCharger.a(item, world, player));
        assertEquals(25, ModLoader.lastGuiId);
        TileEntityCharger charger = (TileEntityCharger) ModLoader.lastGuiInventory;
        assertTrue(world.c.contains(charger));
        assertTrue(ModLoader.lastGuiContainer instanceof CraftingInventoryChargerCB);
        charger.setItem(0, new ItemStack(mod_IndustrialCraft.pickaxeDrillUncharged));
        charger.setItem(1, new ItemStack(mod_IndustrialCraft.akkuFull));
        tick(1);
        assertEquals(mod_IndustrialCraft.pickaxeDrill.id, charger.getItem(2).id);
        assertEquals(mod_IndustrialCraft.akkuEmpty.id, charger.getItem(1).id);
    }

    @Test
    void coinStackAndScrapBoxGiveItems() {
        // One coin stack from two gives nine coins in the first slot. One scrap box from three
        // gives a single item whose id is registered in Item.byId.
        ItemStack stack = new ItemStack(mod_IndustrialCraft.coinstack, 2);
        mod_IndustrialCraft.coinstack.a(stack, world, player);
        assertEquals(1, stack.count);
        assertEquals(mod_IndustrialCraft.coin.id, player.inventory.items[0].id);
        assertEquals(9, player.inventory.items[0].count);

        ItemStack scrap = new ItemStack(mod_IndustrialCraft.itemScrapBox, 3);
        mod_IndustrialCraft.itemScrapBox.a(scrap, world, player);
        assertEquals(2, scrap.count);
        assertEquals(1, player.inventory.items[1].count);
        assertNotNull(Item.byId[player.inventory.items[1].id]);
    }

    @Test
    void tinFoodHealsAndGivesBackTinCan() {
        // Eating the meal raises health from 10 to 16, drops the stack count to 0 and puts an
        // empty tin can in the first slot.
        player.health = 10;
        ItemStack meal = new ItemStack(mod_IndustrialCraft.tincanMeal);
        mod_IndustrialCraft.tincanMeal.a(meal, world, player);
        assertEquals(0, meal.count);
        assertEquals(16, player.health);
        assertEquals(mod_IndustrialCraft.tincan.id, player.inventory.items[0].id);
    }

    @Test
    void blockDropsAndStackRules() {
        // A fixed seed keeps random drops the same each run. Data 1 on the stone door gives the
        // door item, while data 9 gives 0. canPlace is false for the mining pipe in the fresh
        // world. Empty batteries stack to 16, full ones to 1.
        Random random = new Random(1);
        assertEquals(mod_IndustrialCraft.itemUran.id, mod_IndustrialCraft.oreUran.a(0, random));
        assertEquals(mod_IndustrialCraft.copperCable.id, mod_IndustrialCraft.copperWire.a(0, random));
        assertEquals(mod_IndustrialCraft.doorStone.id, mod_IndustrialCraft.blockDoorStone.a(1, random));
        assertEquals(0, mod_IndustrialCraft.blockDoorStone.a(9, random));
        BlockMiningPipe pipe = (BlockMiningPipe) mod_IndustrialCraft.blockMiningPipe;
        assertEquals(11, pipe.getRenderType());
        assertFalse(pipe.canPlace(world, 0, 64, 0));
        assertEquals(16, new ItemStack(mod_IndustrialCraft.akkuEmpty).getMaxStackSize());
        assertEquals(1, new ItemStack(mod_IndustrialCraft.akkuFull).getMaxStackSize());
    }
}
