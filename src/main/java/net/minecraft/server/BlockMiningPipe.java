/*
 * A pipe block that cannot be placed by normal placement checks. It shows one sprite on its ends
 * and another on its sides. The static renderPipes flag decides between render type 11 and the
 * plain cube type 0. loadSprites copies the pipe sprite indices and must run before the
 * constructor reads sprites[0].
 */
package net.minecraft.server;

public class BlockMiningPipe extends Block
{

	public static int[] sprites;

	public BlockMiningPipe(int i) {
		super(i, sprites[0], Material.ORE);
		textureId = sprites[0];
	}

	public static void loadSprites()
    {
    	sprites = new int[2];

        sprites[0] = mod_IndustrialCraft.spritePipe1;
        sprites[1] = mod_IndustrialCraft.spritePipe2;
    }
    
    public int getBlockTexture(IBlockAccess iblockaccess, int i, int j, int k, int l)
    {
    	// Sides 0 and 1, the bottom and top faces, both use sprites[1]; the four vertical sides
    	// use sprites[0].
    	if(l == 1) {
    		return sprites[1];
    	}
        if(l == 0) {
            return sprites[1];
        }	else {
            return sprites[0];
        }
    }

    public int a(int i)
    {
    	if(i == 1) {
    		return sprites[1];
    	}
        if(i == 0) {
            return sprites[1];
        }	
		else
        {
            return sprites[0];
        }
    }

    public boolean canPlace(World world, int i, int j, int k)
    {
        return false;
    }

    /**
     * Reports false exactly when renderPipes is on, in step with getRenderType switching to 11.
     */
    public boolean a()
    {
        return !mod_IndustrialCraft.renderPipes;
    }

    public boolean renderAsNormalBlock()
    {
        return true;
    }

    public int getRenderType()
    {
        return !mod_IndustrialCraft.renderPipes ? 0 : 11;
    }
	
}
