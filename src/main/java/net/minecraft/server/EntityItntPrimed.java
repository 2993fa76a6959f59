/*
 * A primed explosive charge. It counts its fuse down once a tick and explodes when the fuse has
 * run out; the network spawns one with fuse 0 where it overloads a block.
 */
package net.minecraft.server;

public class EntityItntPrimed extends Entity
{
    public int fuse = 80;

    public EntityItntPrimed(World world, float x, float y, float z)
    {
        super(world);
        setPosition(x, y, z);
    }

    public void m_()
    {
        if(fuse-- <= 0)
        {
            die();
            world.createExplosion(this, locX, locY, locZ, 4.0F);
        }
    }
}
