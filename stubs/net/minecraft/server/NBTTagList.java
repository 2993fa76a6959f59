// Plain stand-in for the game server's class: an ordered list of tags.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    public void a(NBTBase tag) {
        list.add(tag);
    }

    public NBTBase a(int i) {
        return list.get(i);
    }

    // Size.
    public int c() {
        return list.size();
    }
}
