/*
 * A box stackable to 16 that, when used, removes one from the stack and gives the player
 * dropAmount items. randomizeDropID picks each item from a fixed table of vanilla blocks, vanilla
 * items and mod parts.
 */
package net.minecraft.server;

import java.util.Random;

public class ItemScrapBox extends ItemBox
{
	public ItemScrapBox(int id)
	{
		// After passing 1, 1 to ItemBox, the constructor sets dropAmount to 1, so each use yields
		// one item.
		super(id, 1, 1);
		maxStackSize = 16;
		dropAmount = 1;
	}

	public int randomizeDropID()
	{
		// A new Random is created on every call.
		Random rand = new Random();
		// nextInt(35) returns 0 to 34 with equal chance each, so dirt and scrap, which have two
		// cases each, come up twice as often as any other single entry.
		int drop = rand.nextInt(35);
		switch (drop)
		{
			case 0: return Block.DIRT.id;
	    	case 1: return Block.DIRT.id;
	    	case 2: return Block.IRON_ORE.id;
	    	case 3: return Block.GOLD_ORE.id;
	    	case 4: return Block.SANDSTONE.id;
	    	case 5: return Block.NETHERRACK.id;
	    	case 6: return Block.PUMPKIN.id;
	    	case 7: return Block.SOUL_SAND.id;
	    	case 8: return Item.APPLE.id;
	    	case 9: return Item.WOOD_HOE.id;
	    	case 10: return Item.BREAD.id;
	    	case 11: return Item.GOLD_HELMET.id;
	    	case 12: return Item.GRILLED_PORK.id;
	    	case 13: return Item.SIGN.id;
	    	case 14: return Item.MINECART.id;
	    	case 15: return Item.LEATHER.id;
	    	case 16: return Item.SLIME_BALL.id;
	    	case 17: return Item.GLOWSTONE_DUST.id;
	    	case 18: return Item.REDSTONE.id;
	    	case 19: return Item.CAKE.id;
	    	case 20: return Item.DIAMOND.id;
	    	case 21: return mod_IndustrialCraft.oreCopper.id;
	    	case 22: return mod_IndustrialCraft.oreTin.id;
	    	case 23: return mod_IndustrialCraft.dustCoal.id;
	    	case 24: return mod_IndustrialCraft.dustIron.id;
	    	case 25: return mod_IndustrialCraft.dustGold.id;
	    	case 26: return mod_IndustrialCraft.dustTin.id;
	    	case 27: return mod_IndustrialCraft.dustCopper.id;
	    	case 28: return mod_IndustrialCraft.partRubber.id;
	    	case 29: return mod_IndustrialCraft.partPlantball.id;
	    	case 30: return mod_IndustrialCraft.tincanMeal.id;
	    	case 31: return mod_IndustrialCraft.itemOneBattery.id;
	    	case 32: return Block.GRASS.id;
	    	case 33: return mod_IndustrialCraft.partScrap.id;
	    	case 34: return mod_IndustrialCraft.partScrap.id;
		}
		return Block.DIRT.id;
	}

    @Override
    public ItemStack a(ItemStack itemStack, World world, EntityHuman player)
    {
    	// The count drops before the drops are handed out, and the same stack is returned with the
    	// lowered count.
    	itemStack.count--;

    	for (int i = 0; i < dropAmount; i++)
    	{
    		// dropID is a field reassigned on each pass. Each id is wrapped in a new one-item
    		// stack with data 0 and passed to player.b.
    		dropID = randomizeDropID();
    		player.b(new ItemStack(dropID, 1, 0));
    	}

        return itemStack;
    }
}
