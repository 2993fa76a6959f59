// Plain stand-in for the game server's mod loader class: the base of a mod the loader creates.
package net.minecraft.server;

public abstract class BaseMod {
    public abstract String Version();

    // Called once per world tick for a mod that set its in-game hook.
    public void OnTickInGame(World world) {
    }
}
