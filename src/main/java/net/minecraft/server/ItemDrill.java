/*
 * A drill tool that ties mining speed, block suitability and a stored charge to the held stack.
 * a(Block) decides from the block and a.d() whether the drill suits it. a(ItemStack, Block)
 * returns a high speed only for blocks in blocksEffectiveAgainstDrill. Both entity-taking a
 * methods compute a new data value, subtract what mod_IndustrialCraft.drainBatPack returns, and
 * write a fresh stack into the player's selected slot, so the charge lives in each stack's data
 * value and not in this object.
 */
package net.minecraft.server;

public class ItemDrill extends ItemTool
{
    /**
     * Speed returned by a(ItemStack, Block) for listed blocks; the constructor sets it to 9.
     */
    public float newefficiencyOnProperMaterial;
    /**
     * Value returned by a(Entity) for every entity.
     */
    public int newdamageVsEntity;

    protected ItemDrill(int id, EnumToolMaterial material)
    {
        // The block array is a static field, so it is filled during class initialisation, before
        // any constructor runs.
        super(id, 2, material, blocksEffectiveAgainstDrill);
        newefficiencyOnProperMaterial = 9F;
        newdamageVsEntity = 1;
        d(120);
    }

    /**
     * Specific ores are checked first against a.d(): obsidian needs exactly 3; diamond, gold and
     * redstone need at least 2; iron and lapis need at least 1. Any other block passes when its
     * material is STONE or ORE, so cobblestone gives true with no level check.
     */
    public boolean a(Block block)
    {
        if(block == Block.OBSIDIAN)
        {
            return a.d() == 3;
        }

        if(block == Block.DIAMOND_BLOCK || block == Block.DIAMOND_ORE)
        {
            return a.d() >= 2;
        }

        if(block == Block.GOLD_BLOCK || block == Block.GOLD_ORE)
        {
            return a.d() >= 2;
        }

        if(block == Block.IRON_BLOCK || block == Block.IRON_ORE)
        {
            return a.d() >= 1;
        }

        if(block == Block.LAPIS_BLOCK || block == Block.LAPIS_ORE)
        {
            return a.d() >= 1;
        }

        if(block == Block.REDSTONE_ORE || block == Block.GLOWING_REDSTONE_ORE)
        {
            return a.d() >= 2;
        }

        if(block.material == Material.STONE)
        {
            return true;
        } else
        {
            return block.material == Material.ORE;
        }
    }

    /**
     * Non-players get false and no change. The new value starts at 1, or 2 when energyDifficulty
     * is 4, then adds the stack's data value and subtracts drainBatPack's return. E.g. data 10 at
     * normal difficulty with a return of 0 gives 11, and true is returned in both branches.
     */
    public boolean a(ItemStack itemStack, int blockId, int x, int y, int z, EntityLiving entity)
    {
        if(!(entity instanceof EntityHuman))
        {
            return false;
        }

        EntityHuman player = (EntityHuman)entity;
        int damage = 1;

        if(mod_IndustrialCraft.energyDifficulty == 4)
        {
            damage = 2;
        }

        damage += itemStack.getData();
        damage -= mod_IndustrialCraft.drainBatPack(damage);

        // Swap the held drill for an uncharged one once its charge is used up
        if(damage < e())
        {
            // The slot is overwritten by index, so itemStack itself keeps its old data value.
            player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(mod_IndustrialCraft.pickaxeDrill.id, 1, damage);
        } else
        {
            player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(mod_IndustrialCraft.pickaxeDrillUncharged.id, 1, 0);
        }

        return true;
    }

    /**
     * Unlike the other handler, this one adds no base cost and never swaps in the uncharged drill:
     * only drainBatPack's return is subtracted from the current data value, and it returns false
     * even for players.
     */
    public boolean a(ItemStack itemStack, EntityLiving target, EntityLiving attacker)
    {
        if(!(attacker instanceof EntityHuman))
        {
            return false;
        }

        EntityHuman player = (EntityHuman)attacker;
        int damage = itemStack.getData();
        damage -= mod_IndustrialCraft.drainBatPack(damage);
        player.inventory.items[player.inventory.itemInHandIndex] = new ItemStack(mod_IndustrialCraft.pickaxeDrill.id, 1, damage);
        return false;
    }

    /**
     * Searches blocksEffectiveAgainstDrill by reference; a match yields
     * newefficiencyOnProperMaterial, and anything else yields 1.0.
     */
    public float a(ItemStack itemStack, Block block)
    {
        for(int i = 0; i < blocksEffectiveAgainstDrill.length; i++)
        {
            if(blocksEffectiveAgainstDrill[i] == block)
            {
                return newefficiencyOnProperMaterial;
            }
        }

        return 1.0F;
    }

    public int a(Entity entity)
    {
        return newdamageVsEntity;
    }

    /**
     * Besides stone and ores it lists soft blocks such as dirt, sand and snow. The three mod ore
     * fields are read when this class initialises, so the array holds whatever they contain at
     * that moment.
     */
    public static Block blocksEffectiveAgainstDrill[] = {
        Block.COBBLESTONE, Block.DOUBLE_STEP, Block.STEP, Block.STONE, Block.MOSSY_COBBLESTONE, Block.IRON_ORE, Block.IRON_BLOCK, Block.COAL_ORE, Block.GOLD_BLOCK, Block.GOLD_ORE, 
        Block.DIAMOND_ORE, Block.DIAMOND_BLOCK, Block.ICE, Block.NETHERRACK, Block.LAPIS_ORE, Block.LAPIS_BLOCK, Block.GLOWING_REDSTONE_ORE, Block.REDSTONE_ORE, Block.GRASS, Block.DIRT, 
        Block.SAND, Block.SANDSTONE, Block.GRAVEL, Block.SNOW, Block.SNOW_BLOCK, Block.CLAY, mod_IndustrialCraft.oreTin, mod_IndustrialCraft.oreCopper, mod_IndustrialCraft.oreUran
    };


}
