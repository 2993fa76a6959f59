/*
 * A door variant whose two textures come from override sprites loaded by loadSprites. Bit 8 of the
 * block data picks between them, and only a block without that bit drops the stone door item.
 * loadSprites must run before construction, because the constructor reads sprites[0].
 */
package net.minecraft.server;

import java.util.Random;

public class BlockIDoor extends BlockDoor
{
	public static int[] sprites;
	
    protected BlockIDoor(int id)
    {
        super(id, Material.ORE);
        textureId = sprites[0];
    }

    /**
     * Returns which pass should this block be rendered on. 0 for solids and 1 for alpha
     */
    public int getRenderBlockPass()
    {
        return 1;
    }

    /**
     * The side is passed to the parent as 1 - l, so sides 0 and 1 trade places.
     */
    public boolean b(IBlockAccess iblockaccess, int i, int j, int k, int l)
    {
        return super.b(iblockaccess, i, j, k, 1 - l);
    }

    public int a(int i, int j)
    {
        // Data with bit 8 set, such as 9, uses sprites[0]; data such as 1 uses sprites[1].
        if ((j & 8) == 8)
        {
            return sprites[0];
        }
        else
        {
            return sprites[1];
        }
    }

    public int a(int i, Random random)
    {
        // Data 9 drops nothing (id 0) and data 1 drops the stone door, so a two-block door yields
        // one item.
        if ((i & 8) != 0)
        {
            return 0;
        }
        else
        {
            return mod_IndustrialCraft.doorStone.id;
        }
    }

    public static void loadSprites()
    {
    	sprites = new int[2];

        sprites[0] = ModLoader.addOverride("/terrain.png", "/IndustrialSprites/blockDoorStone_1.png");
        sprites[1] = ModLoader.addOverride("/terrain.png", "/IndustrialSprites/blockDoorStone_2.png");
    }

}
