/*
 * The miner's tile entity. The network adds each packet it receives to chargePoints, and refuses
 * and refunds packets once chargePoints has reached chargened, which scales with energyDifficulty
 * as in the electric furnace. isValuableOre tells the ore blocks worth mining from the rest.
 */
package net.minecraft.server;

public class TileEntityMiner extends TileEntity
{
    public int chargened = 313*mod_IndustrialCraft.energyDifficulty;
    public int chargePoints = 0;

    /**
     * True for the ores of diamond, gold, iron, redstone, lapis, copper, tin and uranium; coal ore
     * counts only when includeCoal is set.
     */
    public static boolean isValuableOre(World world, int x, int y, int z, boolean includeCoal)
    {
        int id = world.getTypeId(x, y, z);
        if(id == Block.COAL_ORE.id)
        {
            return includeCoal;
        }
        return id == Block.DIAMOND_ORE.id || id == Block.GOLD_ORE.id || id == Block.IRON_ORE.id
                || id == Block.REDSTONE_ORE.id || id == Block.GLOWING_REDSTONE_ORE.id || id == Block.LAPIS_ORE.id
                || id == mod_IndustrialCraft.oreCopper.id || id == mod_IndustrialCraft.oreTin.id || id == mod_IndustrialCraft.oreUran.id;
    }
}
