// Plain stand-in for the game server's class: named values saved with a tile entity.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new HashMap<>();

    public void a(String key, short value) {
        values.put(key, value);
    }

    public void a(String key, byte value) {
        values.put(key, value);
    }

    public void a(String key, int value) {
        values.put(key, value);
    }

    public void a(String key, NBTBase value) {
        values.put(key, value);
    }

    // Byte value, 0 when absent.
    public byte c(String key) {
        Object value = values.get(key);
        return value == null ? 0 : ((Number) value).byteValue();
    }

    // Short value, 0 when absent.
    public short d(String key) {
        Object value = values.get(key);
        return value == null ? 0 : ((Number) value).shortValue();
    }

    // Int value, 0 when absent.
    public int e(String key) {
        Object value = values.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    // List value, empty when absent.
    public NBTTagList l(String key) {
        Object value = values.get(key);
        return value instanceof NBTTagList ? (NBTTagList) value : new NBTTagList();
    }
}
