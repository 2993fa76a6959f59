/*
 * A mining laser shot. It starts at the player's eyes, flies one block a tick in the direction
 * the player faces and breaks each block it meets, dropping what the block drops. Bedrock stops
 * it, and it dies after range ticks or blocksLeft blocks.
 */
package net.minecraft.server;

public class EntityMiningLaser extends Entity
{
    public int range = 64;
    public int blocksLeft = 16;

    public EntityMiningLaser(World world, EntityHuman player)
    {
        super(world);
        float yaw = player.yaw / 180.0F * 3.141593F;
        float pitch = player.pitch / 180.0F * 3.141593F;
        setLocation(player.locX, player.locY + 1.62D, player.locZ, player.yaw, player.pitch);
        motX = -Math.sin(yaw) * Math.cos(pitch);
        motY = -Math.sin(pitch);
        motZ = Math.cos(yaw) * Math.cos(pitch);
    }

    public void m_()
    {
        setPosition(locX + motX, locY + motY, locZ + motZ);
        int x = MathHelper.floor(locX);
        int y = MathHelper.floor(locY);
        int z = MathHelper.floor(locZ);
        int id = world.getTypeId(x, y, z);
        if(id == Block.BEDROCK.id)
        {
            die();
            return;
        }
        if(id != 0)
        {
            Block.byId[id].g(world, x, y, z, world.getData(x, y, z));
            world.setTypeId(x, y, z, 0);
            blocksLeft--;
        }
        if(--range <= 0 || blocksLeft <= 0)
        {
            die();
        }
    }
}
