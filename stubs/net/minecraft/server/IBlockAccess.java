// Plain stand-in for the game server's class: read access to block ids and data.
package net.minecraft.server;

public interface IBlockAccess {
    int getTypeId(int x, int y, int z);

    int getData(int x, int y, int z);
}
