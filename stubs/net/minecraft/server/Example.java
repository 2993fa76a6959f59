// Plain stand-in for the game server's part in a run of the mod: it loads the mod through the
// mod loader, builds a small world, places a fuel generator next to a chest and an energy storage
// wired to an electric furnace, ticks the world and prints what the mod's code made.
package net.minecraft.server;

public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMod("mod_IndustrialCraft");
        World world = new World();

        // Fuel generator with two empty batteries and coal, and a chest beside it.
        world.setTypeId(0, 64, 0, mod_IndustrialCraft.blockGenOff.id);
        TileEntityGen generator = (TileEntityGen) world.getTileEntity(0, 64, 0);
        generator.setItem(0, new ItemStack(mod_IndustrialCraft.akkuEmpty, 2));
        generator.setItem(1, new ItemStack(Item.COAL, 8));
        world.setTypeId(1, 64, 0, Block.CHEST.id);
        TileEntityChest chest = new TileEntityChest();
        world.setTileEntity(1, 64, 0, chest);

        // Energy storage fed with redstone, copper wire above it, electric furnace with iron ore on top.
        world.setTypeId(10, 64, 0, mod_IndustrialCraft.blockStorage.id);
        TileEntityTransmit storage = (TileEntityTransmit) world.getTileEntity(10, 64, 0);
        storage.setItem(1, new ItemStack(Item.REDSTONE, 64));
        world.setTypeId(10, 65, 0, mod_IndustrialCraft.copperWire.id);
        world.setTypeId(10, 66, 0, mod_IndustrialCraft.blockElecFurnaceOff.id);
        TileEntityElecFurnace furnace = (TileEntityElecFurnace) world.getTileEntity(10, 66, 0);
        furnace.setItem(0, new ItemStack(Block.IRON_ORE, 8));

        for (int tick = 0; tick < 5000; tick++) {
            world.tick();
        }

        int batteries = 0;
        for (int i = 0; i < chest.getSize(); i++) {
            if (chest.getItem(i) != null && chest.getItem(i).id == mod_IndustrialCraft.akkuFull.id) {
                batteries += chest.getItem(i).count;
            }
        }
        System.out.println("Charged batteries in the chest: " + batteries);
        System.out.println("Generator output slot: " + generator.getItem(2));
        System.out.println("Electric furnace output: " + furnace.getItem(2) + ", ore left: " + furnace.getItem(0));
        System.out.println("Storage charge: " + storage.furnaceBurnTime + " EU");
    }
}
