/*
 * The mod's entry class, which the server's mod loader creates. Its static fields hold the
 * settings and every block and item of the mod under fixed ids. Creating it registers the tile
 * entities and the network's conductors, loads the saved teleporter pairs and personal chest
 * owners, and hooks the mod into the world tick, where the current probe counts down. The static
 * methods are the shared services the blocks, tile entities and items call.
 */
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;

public class mod_IndustrialCraft extends BaseMod
{
    // Settings
    public static int energyDifficulty = 2;
    public static boolean disableEnergySaving = false;
    public static boolean disableLight3 = false;
    public static boolean generatorDropAll = false;
    public static boolean enableNano = true;
    public static boolean renderPipes = true;
    public static int windStrength = 10;

    // Sprites, read by the loadSprites methods below
    public static int spriteMFE = ModLoader.addOverride("/terrain.png", "/IndustrialSprites/blockMFE.png");
    public static int spritePipe1 = ModLoader.addOverride("/terrain.png", "/IndustrialSprites/blockPipe1.png");
    public static int spritePipe2 = ModLoader.addOverride("/terrain.png", "/IndustrialSprites/blockPipe2.png");

    /**
     * Java runs static initializers in textual order, so this block runs after the three sprite
     * fields above are set and before any block field below. The loadSprites calls can therefore
     * read spriteMFE, spritePipe1 and spritePipe2, but every block and item field is still null
     * while they run; moving this block, or a sprite field below it, changes what they see.
     */
    static
    {
        BlockTele.loadSprites();
        BlockRelay.loadSprites();
        BlockForceField.loadSprites();
        BlockShield.loadSprites();
        BlockIDoor.loadSprites();
        BlockMiningPipe.loadSprites();
    }

    // Blocks come first, because the tools' block lists read them while their classes load
    public static Block oreCopper = new BlockOre(180, 0);
    public static Block oreTin = new BlockOre(181, 0);
    public static Block oreUran = new BlockOreUran(182, 0);
    public static Block copperWire = new BlockCopperWire(183, 0);
    public static Block copperWireRed = new BlockCopperWire(184, 0);
    public static Block blockGenOff = new BlockGen(185, 0);
    public static Block blockGenOn = new BlockGen(186, 0);
    public static Block blockSolarGenOff = new BlockSolarGen(187, 0);
    public static Block blockSolarGenOn = new BlockSolarGen(188, 0);
    public static Block blockWindGenOff = new BlockWindGen(189, 0);
    public static Block blockWindGenOn = new BlockWindGen(190, 0);
    public static Block blockWaterGenOff = new BlockWaterGen(191, 0);
    public static Block blockWaterGenOn = new BlockWaterGen(192, 0);
    public static Block blockCryGenOff = new BlockCryGen(193, 0);
    public static Block blockCryGenOn = new BlockCryGen(194, 0);
    public static Block blockElecFurnaceOff = new BlockElecFurnace(195, 0);
    public static Block blockElecFurnaceOn = new BlockElecFurnace(196, 0);
    public static Block blockExtractorOff = new BlockExtractor(197, 0);
    public static Block blockExtractorOn = new BlockExtractor(198, 0);
    public static Block blockTerraOff = new BlockTerra(199, 0);
    public static Block blockTerraOn = new BlockTerra(200, 0);
    /**
     * Compressor, macerator, miner and recycler are plain BlockMachine pairs, so each half creates
     * the same tile entity class and neither has an updateFurnaceBlockState of its own.
     */
    public static Block blockCompressorOff = new BlockMachine(201, 0, TileEntityCompressor.class);
    public static Block blockCompressorOn = new BlockMachine(202, 0, TileEntityCompressor.class);
    public static Block blockMaceratorOff = new BlockMachine(203, 0, TileEntityMacerator.class);
    public static Block blockMaceratorOn = new BlockMachine(204, 0, TileEntityMacerator.class);
    public static Block blockMinerOff = new BlockMachine(205, 0, TileEntityMiner.class);
    public static Block blockMinerOn = new BlockMachine(206, 0, TileEntityMiner.class);
    public static Block blockRecyclerOff = new BlockMachine(207, 0, TileEntityRecycler.class);
    public static Block blockRecyclerOn = new BlockMachine(208, 0, TileEntityRecycler.class);
    public static Block blockTransmitOff = new BlockTransmit(209, 0);
    public static Block blockTransmitOn = new BlockTransmit(210, 0);
    /**
     * Storage is also a BlockTransmit, so counter, wrench and charged crystal act on it exactly as
     * on the transmitter pair.
     */
    public static Block blockStorage = new BlockTransmit(211, 0);
    /**
     * A single block serves both states; BlockTransformer.updateFurnaceBlockState passes it as On
     * and Off, so the swap only re-sets the same id, data and tile entity.
     */
    public static Block blockTransformer = new BlockTransformer(212, 0);
    public static Block blockMatterGen = new BlockMachine(213, 0, TileEntityMatterGen.class);
    public static Block blockTesla = new BlockMachine(214, 0, TileEntityTesla.class);
    public static Block blockRelay = new BlockRelay(215);
    public static Block blockTele = new BlockTele(216);
    public static Block blockForceField = new BlockForceField(217);
    public static Block blockShield = new BlockShield(218, false);
    /**
     * Plain Block with no tile entity, like blockItnt and blockNtnt below.
     */
    public static Block blockAdvMachine = new Block(219, 0, Material.STONE);
    /**
     * BlockEnergyomat's tick swaps between this block and blockEnergyomatR by the tile entity's
     * redstone flag, so both ids must stay BlockEnergyomat instances sharing TileEntityEnergyomat.
     */
    public static Block blockEnergyomat = new BlockEnergyomat(220, 0);
    public static Block blockEnergyomatR = new BlockEnergyomat(221, 0);
    public static Block blockSellomat = new BlockMachine(222, 0, TileEntitySellomat.class);
    public static Block blockItemomat = new BlockMachine(223, 0, TileEntityItemomat.class);
    public static Block blockKeyChest = new BlockKeyChest(224, 0);
    /**
     * The dark light. BlockLight's tick sets any other light id back to this one with data 0, and
     * leaves this one as it is.
     */
    public static Block blockLight0 = new BlockLight(225, 0);
    public static Block blockLight1 = new BlockLight(226, 0);
    public static Block blockLight2 = new BlockLight(227, 0);
    public static Block blockLight3 = new BlockLight(228, 0);
    public static Block blockItnt = new Block(229, 0, Material.STONE);
    public static Block blockNtnt = new Block(230, 0, Material.STONE);
    public static Block blockDoorStone = new BlockIDoor(231);
    public static Block blockMiningPipe = new BlockMiningPipe(232);
    public static Block glassAlloy = new BlockGlass(233, 0, Material.GLASS, false);

    // Materials and parts
    public static Item ingotCopper = new Item(29900);
    public static Item ingotTin = new Item(29901);
    public static Item ingotAdvIron = new Item(29902);
    public static Item dustCoal = new Item(29903);
    public static Item dustIron = new Item(29904);
    public static Item dustGold = new Item(29905);
    public static Item dustCopper = new Item(29906);
    public static Item dustTin = new Item(29907);
    public static Item wetdustCoal = new Item(29908);
    public static Item carbon = new Item(29909);
    public static Item carbonForm2 = new Item(29910);
    public static Item coalball = new Item(29911);
    public static Item coalblock = new Item(29912);
    public static Item coaldiamond = new Item(29913);
    public static Item fakediamond = new Item(29914);
    public static Item partAlloy = new Item(29916);
    public static Item partComCoal = new Item(29917);
    public static Item partComPlants = new Item(29918);
    public static Item partMixPlate = new Item(29919);
    public static Item partPlantball = new Item(29920);
    public static Item partRubber = new Item(29921);
    public static Item partScrap = new Item(29922);
    public static Item itemUran = new Item(29923);
    public static Item itemFuel = new Item(29924);
    public static Item itemPlantFuel = new Item(29925);
    public static Item itemSuperFuel = new Item(29926);
    public static Item itemUFuel = new Item(29927);
    public static Item itemUPlantFuel = new Item(29928);
    public static Item itemCrystal = new Item(29929);
    /**
     * A player holding this and using a transmitter or storage block loses one from the stack, but
     * only when integrateCrystal accepts it.
     */
    public static Item itemCrystalCharged = new Item(29930);
    /**
     * The charger adds 4480 to its store for each one and takes one from the stack, dropping the
     * slot when the count reaches 0.
     */
    public static Item itemOneBattery = new Item(29931);
    public static Item copperCable = new Item(29932);
    public static Item doorStone = new Item(29933);
    public static Item tincan = new Item(29934);
    public static Item printEmpty = new Item(29935);
    public static Item printFlat = new Item(29936);
    public static Item printHollow = new Item(29937);
    public static Item printCompress = new Item(29938);
    public static Item printDry = new Item(29939);
    public static Item printHumid = new Item(29940);
    public static Item printPlant = new Item(29941);
    public static Item printSnow = new Item(29942);

    // Batteries; a generator switches an akkuFull it has drained to akkuEmpty
    public static Item akkuFull = new ItemAkku(29997, true);
    public static Item akkuEmpty = new ItemAkku(29998, false);
    public static Item akkuCrystal = new ItemAkku(29943, false);
    public static Item akkuCrystalCharged = new ItemAkku(29944, true);

    // Tools
    public static Item itemWrench = new ItemLimited(29945, 160);
    public static Item itemFieldTransmit = new ItemLimited(29946, 0);
    public static Item itemCounter = new ItemCounter(29947);
    public static Item itemCharger = new ItemCharger(29948);
    public static Item itemAdminTool = new ItemAdminTool(29949);
    public static Item pickaxeBronze = new ItemBronzePickaxe(29950, EnumToolMaterial.IRON);
    public static Item axeBronze = new ItemBronzeAxe(29951, EnumToolMaterial.IRON);
    public static Item pickaxeDrill = new ItemDrill(29952, EnumToolMaterial.IRON);
    public static Item pickaxeDrillUncharged = new ItemLimited(29953, 0);
    public static Item pickaxeDDrill = new ItemDDrill(29954, EnumToolMaterial.DIAMOND);
    public static Item pickaxeDDrillUncharged = new ItemLimited(29955, 0);
    public static Item axeSaw = new ItemSaw(29956, EnumToolMaterial.IRON);
    public static Item axeSawUncharged = new ItemLimited(29957, 0);
    public static Item itemMiningLaser = new ItemMiningLaser(29958, true);
    public static Item itemMiningLaserE = new ItemMiningLaser(29959, false);
    public static Item itemScanner = new ItemScanner(29960, true);
    public static Item itemScannerE = new ItemScanner(29961, false);

    // Armour
    public static Item helmetBronze = new ItemBronzeArmor(29962, 2, 0, 0);
    public static Item plateBronze = new ItemBronzeArmor(29963, 2, 0, 1);
    public static Item legsBronze = new ItemBronzeArmor(29964, 2, 0, 2);
    public static Item bootsBronze = new ItemBronzeArmor(29965, 2, 0, 3);
    public static Item helmetNano = new ItemNanoArmor(29966, 1, 0, 0, true);
    public static Item plateNano = new ItemNanoArmor(29967, 1, 0, 1, true);
    public static Item legsNano = new ItemNanoArmor(29968, 1, 0, 2, true);
    public static Item bootsNano = new ItemNanoArmor(29969, 1, 0, 3, true);
    public static Item helmetNanoE = new ItemNanoArmor(29970, 1, 0, 0, false);
    public static Item plateNanoE = new ItemNanoArmor(29971, 1, 0, 1, false);
    public static Item legsNanoE = new ItemNanoArmor(29972, 1, 0, 2, false);
    public static Item bootsNanoE = new ItemNanoArmor(29973, 1, 0, 3, false);
    public static Item helmetNanoA = new ItemNanoArmor(29974, 2, 0, 0, true);
    public static Item plateNanoA = new ItemNanoArmor(29975, 2, 0, 1, true);
    public static Item legsNanoA = new ItemNanoArmor(29976, 2, 0, 2, true);
    public static Item bootsNanoA = new ItemNanoArmor(29977, 2, 0, 3, true);
    public static Item helmetNanoAE = new ItemNanoArmor(29978, 2, 0, 0, false);
    public static Item plateNanoAE = new ItemNanoArmor(29979, 2, 0, 1, false);
    public static Item legsNanoAE = new ItemNanoArmor(29980, 2, 0, 2, false);
    public static Item bootsNanoAE = new ItemNanoArmor(29981, 2, 0, 3, false);
    /**
     * drainBatPack replaces a worn full pack with a new stack of the empty pack once its used
     * charge reaches the limit.
     */
    public static Item armorBatPackFull = new ItemBatPack(29982, 0, true);
    public static Item armorBatPackEmpty = new ItemBatPack(29983, 0, false);
    public static Item armorJetpack = new ItemJetpack(29984, 0, true);
    public static Item armorJetpackEmpty = new ItemJetpack(29985, 0, false);

    // Coins, boxes and food
    public static Item coin = new ItemCoin(29986);
    /**
     * Reads coin.id while initializing, so coin must stay declared above it; in the other order
     * coin would still be null here and class loading would fail with a NullPointerException.
     */
    public static Item coinstack = new ItemBox(29987, coin.id, 9);
    public static Item itemScrapBox = new ItemScrapBox(29988);
    public static Item tincanMeal = new ItemTinFood(29989, 6);

    /**
     * The player who last used a bat pack or jetpack; drainBatPack draws on the pack this player
     * wears.
     */
    public static EntityHuman player;

    /**
     * Raw lists of TeleportSaver and PersonalChestSaver, read back with casts. They are static, so
     * every caller shares them, and each constructor call rebuilds them from the save files.
     */
    private static ArrayList teleporters = new ArrayList();
    private static ArrayList personalChests = new ArrayList();

    /**
     * The tile entities are registered here under their save names; changing one of these strings
     * changes the name the mod loader files that class under.
     */
    public mod_IndustrialCraft()
    {
        ModLoader.RegisterTileEntity(TileEntityGen.class, "Generator");
        ModLoader.RegisterTileEntity(TileEntitySolarGen.class, "Solar Generator");
        ModLoader.RegisterTileEntity(TileEntityWindGen.class, "Wind Mill");
        ModLoader.RegisterTileEntity(TileEntityWaterGen.class, "Water Mill");
        ModLoader.RegisterTileEntity(TileEntityCryGen.class, "Crystal Generator");
        ModLoader.RegisterTileEntity(TileEntityElecFurnace.class, "Electric Furnace");
        ModLoader.RegisterTileEntity(TileEntityExtractor.class, "Extractor");
        ModLoader.RegisterTileEntity(TileEntityTerra.class, "Terraformer");
        ModLoader.RegisterTileEntity(TileEntityCompressor.class, "Compressor");
        ModLoader.RegisterTileEntity(TileEntityMacerator.class, "Macerator");
        ModLoader.RegisterTileEntity(TileEntityMiner.class, "Miner");
        ModLoader.RegisterTileEntity(TileEntityRecycler.class, "Recycler");
        ModLoader.RegisterTileEntity(TileEntityTransmit.class, "Energy Storage");
        ModLoader.RegisterTileEntity(TileEntityTransformer.class, "Transformer");
        ModLoader.RegisterTileEntity(TileEntityMatterGen.class, "Matter Generator");
        ModLoader.RegisterTileEntity(TileEntityTesla.class, "Tesla Coil");
        ModLoader.RegisterTileEntity(TileEntityRelay.class, "Relay");
        ModLoader.RegisterTileEntity(TileEntityTele.class, "Teleporter");
        ModLoader.RegisterTileEntity(TileEntityForceField.class, "Force Field");
        ModLoader.RegisterTileEntity(TileEntityEnergyomat.class, "Energy-O-Mat");
        ModLoader.RegisterTileEntity(TileEntitySellomat.class, "Sell-O-Mat");
        ModLoader.RegisterTileEntity(TileEntityItemomat.class, "Item-O-Mat");
        ModLoader.RegisterTileEntity(TileEntityKeyChest.class, "Personal Chest");
        ElectricCurrent.registerConductors();
        // This hook is what makes OnTickInGame run during play.
        ModLoader.SetInGameHook(this, true, false);

        // Cleared first because the static list outlives any one instance; without it a second
        // construction would load every saved pair twice.
        teleporters.clear();
        // load gives an empty array when no save file exists, so a new world skips the loop.
        String[] lines = load("teleporters");
        for(int i = 0; i < lines.length; i++)
        {
            // Each line holds seven numbers separated by ';', in the order TeleportSaver takes
            // them: first end, frequency, second end, as addTeleporter writes them with y2 -1 for
            // a missing end. A line with fewer parts throws ArrayIndexOutOfBoundsException and a
            // part that is not a number throws NumberFormatException, and either leaves this
            // constructor.
            String[] s = lines[i].split(";");
            teleporters.add(new TeleportSaver(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), Integer.parseInt(s[3]), Integer.parseInt(s[4]), Integer.parseInt(s[5]), Integer.parseInt(s[6])));
        }
        personalChests.clear();
        lines = load("personalChests");
        for(int i = 0; i < lines.length; i++)
        {
            // The limit of 4 keeps any ';' inside the owner's name: "1;64;-3;a;b" gives the
            // position 1, 64, -3 and the owner "a;b".
            String[] s = lines[i].split(";", 4);
            personalChests.add(new PersonalChestSaver(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), s[3]));
        }
    }

    public String Version()
    {
        return "1.0";
    }

    public void OnTickInGame(World world)
    {
        ElectricCurrent.downTimer();
    }

    /**
     * Looks for name plus ".ssav" relative to the server's working directory and only then asks
     * ModSaver to read it.
     */
    private static String[] load(String name)
    {
        if(!new File(name + ".ssav").exists())
        {
            return new String[0];
        }
        return ModSaver.load(name);
    }

    /**
     * Adds the stack to a chest slot that holds the same item with room for it all, or else to
     * the first empty slot. Returns false, and changes nothing, when neither exists.
     */
    public static boolean putInChest(TileEntityChest chest, ItemStack itemstack)
    {
        // The first pass merges only when the whole stack fits: a slot holding 60 of a 64 stack
        // and an incoming 10 is skipped, and the 10 go to an empty slot instead. On a merge the
        // caller's stack keeps its own count.
        for(int i = 0; i < chest.getSize(); i++)
        {
            ItemStack slot = chest.getItem(i);
            if(slot != null && slot.doMaterialsMatch(itemstack) && slot.count + itemstack.count <= slot.getMaxStackSize())
            {
                slot.count += itemstack.count;
                return true;
            }
        }
        // Second pass, reached only when no slot could take the whole stack: the stack goes into
        // the lowest empty slot.
        for(int i = 0; i < chest.getSize(); i++)
        {
            if(chest.getItem(i) == null)
            {
                chest.setItem(i, itemstack);
                return true;
            }
        }
        return false;
    }

    public static void sendMessage(String message, EntityHuman human)
    {
        human.a(message);
    }

    /**
     * Takes up to amount from the charged bat pack that player wears and returns what it took. The
     * pack's data counts its used charge; once all is used it becomes an empty bat pack.
     */
    public static int drainBatPack(int amount)
    {
        // With no bat pack user recorded, nothing is drained.
        if(player == null)
        {
            return 0;
        }
        ItemStack[] armor = player.inventory.armor;
        // Only the first full pack found in the armour slots is drawn on; others are ignored for
        // this call.
        for(int i = 0; i < armor.length; i++)
        {
            if(armor[i] != null && armor[i].id == armorBatPackFull.id)
            {
                // The take is the request capped at the charge left before the used count reaches
                // armorBatPackFull.e(). If e() gives 100 and data is 90, a request for 30 takes
                // 10, used becomes 100 and the pack turns empty; a request for 5 takes 5 and
                // stores 95.
                int drained = Math.min(amount, armorBatPackFull.e() - armor[i].getData());
                int used = armor[i].getData() + drained;
                if(used >= armorBatPackFull.e())
                {
                    armor[i] = new ItemStack(armorBatPackEmpty);
                }
                else
                {
                    armor[i].b(used);
                }
                return drained;
            }
        }
        return 0;
    }

    /**
     * Registers a teleporter under a frequency, which holds at most a pair. Returns the frequency,
     * or -1 when two other teleporters already hold it. A pair with one end has y2 -1.
     */
    public static int addTeleporter(int freq, int x, int y, int z)
    {
        // Only the first entry with this frequency is checked, as a frequency holds a single entry
        // for its pair.
        for(int i = 0; i < teleporters.size(); i++)
        {
            TeleportSaver tele = (TeleportSaver)teleporters.get(i);
            if(tele.frequency == freq)
            {
                // Adding a position that already holds this frequency changes nothing and does not
                // save.
                if(tele.is(x, y, z))
                {
                    return freq;
                }
                // The second end is taken by another teleporter, so this one is refused.
                if(tele.y2 != -1)
                {
                    return -1;
                }
                tele.x2 = x;
                tele.y2 = y;
                tele.z2 = z;
                saveTeleporters();
                return freq;
            }
        }
        // No entry holds this frequency yet: the position becomes the first end, y2 -1 marks the
        // second as missing, and x2 and z2 are placeholders.
        teleporters.add(new TeleportSaver(x, y, z, freq, 0, -1, 0));
        saveTeleporters();
        return freq;
    }

    /**
     * Does nothing and saves nothing when no entry has this frequency with this position as one of
     * its ends.
     */
    public static void removeTeleporter(int freq, int x, int y, int z)
    {
        for(int i = 0; i < teleporters.size(); i++)
        {
            TeleportSaver tele = (TeleportSaver)teleporters.get(i);
            if(tele.frequency == freq && tele.is(x, y, z))
            {
                // The last end is gone, so the whole frequency is freed and a later addTeleporter
                // may reuse it.
                if(tele.y2 == -1)
                {
                    teleporters.remove(i);
                }
                else
                {
                    // When the first end leaves, the second is moved into its place, so a half
                    // pair always holds its only end in x1, y1, z1. The pair (1,2,3)–(4,5,6)
                    // losing (1,2,3) leaves (4,5,6) as first end and y2 -1.
                    if(tele.x1 == x && tele.y1 == y && tele.z1 == z)
                    {
                        tele.x1 = tele.x2;
                        tele.y1 = tele.y2;
                        tele.z1 = tele.z2;
                    }
                    tele.y2 = -1;
                }
                saveTeleporters();
                return;
            }
        }
    }

    /**
     * The position of the other teleporter on the frequency of the one at x, y, z, or null when
     * it has no partner.
     */
    public static int[] getOtherCoords(int freq, int x, int y, int z)
    {
        for(int i = 0; i < teleporters.size(); i++)
        {
            TeleportSaver tele = (TeleportSaver)teleporters.get(i);
            // A half pair gives no partner, so teleporting from a lone end finds null.
            if(tele.frequency == freq && tele.is(x, y, z) && tele.y2 != -1)
            {
                // Returns whichever end is not the caller's position, in a new array each call.
                if(tele.x1 == x && tele.y1 == y && tele.z1 == z)
                {
                    return new int[] {tele.x2, tele.y2, tele.z2};
                }
                return new int[] {tele.x1, tele.y1, tele.z1};
            }
        }
        return null;
    }

    /**
     * Each change to any pair rewrites the whole list and then writes every save out at once.
     */
    private static void saveTeleporters()
    {
        ModSaver.save("teleporters", TeleportSaver.turnToArray(teleporters));
        ModSaver.writeAll();
    }

    /**
     * The owner saved for the personal chest at x, y, z, or "" when none is saved.
     */
    public static String loadPersonalChest(int x, int y, int z)
    {
        // The empty string stands for no saved owner, so callers cannot tell it apart from an
        // owner saved as "".
        PersonalChestSaver chest = findPersonalChest(x, y, z);
        return chest == null ? "" : chest.owner;
    }

    /**
     * Keeps one entry per position: an existing entry's owner is replaced, otherwise an entry is
     * added. Every call writes the full list out, even when the owner is unchanged.
     */
    public static void savePersonalChest(int x, int y, int z, String owner)
    {
        PersonalChestSaver chest = findPersonalChest(x, y, z);
        if(chest == null)
        {
            personalChests.add(new PersonalChestSaver(x, y, z, owner));
        }
        else
        {
            chest.owner = owner;
        }
        ModSaver.save("personalChests", PersonalChestSaver.turnToArray(personalChests));
        ModSaver.writeAll();
    }

    /**
     * Linear search; the first entry at the position wins, and savePersonalChest never adds a
     * second.
     */
    private static PersonalChestSaver findPersonalChest(int x, int y, int z)
    {
        for(int i = 0; i < personalChests.size(); i++)
        {
            PersonalChestSaver chest = (PersonalChestSaver)personalChests.get(i);
            if(chest.is(x, y, z))
            {
                return chest;
            }
        }
        return null;
    }
}
