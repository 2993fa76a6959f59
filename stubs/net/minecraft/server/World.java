// Plain stand-in for the game server's class: blocks, data, tile entities, entities and scheduled
// block ticks kept in memory, advanced one step at a time by tick().
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class World implements IBlockAccess {
    public Random random = new Random();
    public boolean isStatic = false;
    // Tile entities ticked each step.
    public List<TileEntity> c = new ArrayList<>();
    public List<Entity> entityList = new ArrayList<>();
    public boolean daytime = true;
    public long time = 0;

    private final Map<Long, Integer> ids = new HashMap<>();
    private final Map<Long, Integer> datas = new HashMap<>();
    private final Map<Long, TileEntity> tileEntities = new HashMap<>();
    private final Set<Long> powered = new HashSet<>();
    private final List<long[]> scheduled = new ArrayList<>();

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public int getTypeId(int x, int y, int z) {
        if (y < 0 || y >= 128) {
            return 0;
        }
        Integer id = ids.get(key(x, y, z));
        return id == null ? 0 : id;
    }

    public int getData(int x, int y, int z) {
        Integer data = datas.get(key(x, y, z));
        return data == null ? 0 : data;
    }

    public Material getMaterial(int x, int y, int z) {
        int id = getTypeId(x, y, z);
        return id == 0 ? Material.AIR : Block.byId[id].material;
    }

    // Sets id and data without calling any block hook.
    public boolean setRawTypeIdAndData(int x, int y, int z, int id, int data) {
        if (y < 0 || y >= 128) {
            return false;
        }
        long k = key(x, y, z);
        if (id == 0) {
            ids.remove(k);
        } else {
            ids.put(k, id);
        }
        datas.put(k, data);
        return true;
    }

    public boolean setRawTypeId(int x, int y, int z, int id) {
        return setRawTypeIdAndData(x, y, z, id, 0);
    }

    // Sets id and data; the old block is told it is removed and the new one that it is placed.
    public boolean setTypeIdAndData(int x, int y, int z, int id, int data) {
        int old = getTypeId(x, y, z);
        if (!setRawTypeIdAndData(x, y, z, id, data)) {
            return false;
        }
        if (old != 0 && Block.byId[old] != null) {
            Block.byId[old].remove(this, x, y, z);
        }
        if (id != 0 && Block.byId[id] != null) {
            Block.byId[id].c(this, x, y, z);
        }
        return true;
    }

    public boolean setTypeId(int x, int y, int z, int id) {
        return setTypeIdAndData(x, y, z, id, 0);
    }

    public void setData(int x, int y, int z, int data) {
        datas.put(key(x, y, z), data);
    }

    public void setRawData(int x, int y, int z, int data) {
        setData(x, y, z, data);
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        return tileEntities.get(key(x, y, z));
    }

    public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
        removeTileEntity(x, y, z);
        tileEntity.world = this;
        tileEntity.x = x;
        tileEntity.y = y;
        tileEntity.z = z;
        tileEntities.put(key(x, y, z), tileEntity);
        c.add(tileEntity);
    }

    public void removeTileEntity(int x, int y, int z) {
        TileEntity old = tileEntities.remove(key(x, y, z));
        if (old != null) {
            c.remove(old);
        }
    }

    // Whether the block is a solid cube.
    public boolean p(int x, int y, int z) {
        int id = getTypeId(x, y, z);
        return id != 0 && Block.byId[id].a();
    }

    // Redstone power reaching a block; set by the caller with setPowered.
    public boolean isBlockIndirectlyPowered(int x, int y, int z) {
        return powered.contains(key(x, y, z));
    }

    public void setPowered(int x, int y, int z, boolean on) {
        if (on) {
            powered.add(key(x, y, z));
        } else {
            powered.remove(key(x, y, z));
        }
    }

    // Whether it is day.
    public boolean d() {
        return daytime;
    }

    // Light level: 15 under open sky by day, 0 otherwise.
    public int getLightLevel(int x, int y, int z) {
        for (int above = y; above < 128; above++) {
            if (p(x, above, z)) {
                return 0;
            }
        }
        return daytime ? 15 : 0;
    }

    // Queues a block tick after a delay in ticks.
    public void c(int x, int y, int z, int id, int delay) {
        scheduled.add(new long[] {x, y, z, id, time + delay});
    }

    // Marks a tile entity changed.
    public void b(int x, int y, int z, TileEntity tileEntity) {
    }

    // Marks a region for redraw.
    public void b(int x1, int y1, int z1, int x2, int y2, int z2) {
    }

    // Particle.
    public void a(String name, double x, double y, double z, double mx, double my, double mz) {
    }

    public void makeSound(Entity entity, String name, float volume, float pitch) {
    }

    public void makeSound(double x, double y, double z, String name, float volume, float pitch) {
    }

    public boolean addEntity(Entity entity) {
        entity.world = this;
        entityList.add(entity);
        return true;
    }

    // Entities other than the given one inside a box.
    public List<Entity> b(Entity except, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entityList) {
            if (entity != except && !entity.dead && box.contains(entity.locX, entity.locY, entity.locZ)) {
                found.add(entity);
            }
        }
        return found;
    }

    // Explosion: clears the blocks within the radius and damages living entities near it.
    public void createExplosion(Entity source, double x, double y, double z, float radius) {
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                        int bx = MathHelper.floor(x) + dx;
                        int by = MathHelper.floor(y) + dy;
                        int bz = MathHelper.floor(z) + dz;
                        if (getTypeId(bx, by, bz) != Block.BEDROCK.id) {
                            setTypeId(bx, by, bz, 0);
                        }
                    }
                }
            }
        }
        for (Entity entity : b(source, AxisAlignedBB.a(x, y, z, x, y, z).b(radius * 2, radius * 2, radius * 2))) {
            entity.damageEntity(source, (int) (radius * 4));
        }
    }

    // One step: tile entities, due block ticks, entities, then the mods' tick hooks.
    public void tick() {
        time++;
        for (TileEntity tileEntity : new ArrayList<>(c)) {
            tileEntity.g_();
        }
        List<long[]> due = new ArrayList<>();
        for (Iterator<long[]> it = scheduled.iterator(); it.hasNext();) {
            long[] entry = it.next();
            if (entry[4] <= time) {
                due.add(entry);
                it.remove();
            }
        }
        for (long[] entry : due) {
            int x = (int) entry[0];
            int y = (int) entry[1];
            int z = (int) entry[2];
            if (getTypeId(x, y, z) == entry[3]) {
                Block.byId[(int) entry[3]].a(this, x, y, z, random);
            }
        }
        for (Entity entity : new ArrayList<>(entityList)) {
            if (!entity.dead) {
                entity.m_();
            }
        }
        entityList.removeIf(entity -> entity.dead);
        ModLoader.OnTick(this);
    }
}
