// Plain stand-in for the game server's mod loader: creates mods by name, hands out sprite indices,
// keeps registered tile entities and records the screens mods ask to open.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModLoader {
    public static final Map<String, Class<?>> tileEntities = new HashMap<>();
    public static int lastGuiId = -1;
    public static IInventory lastGuiInventory;
    public static CraftingInventoryCB lastGuiContainer;
    private static int nextSprite = 0;
    private static final Map<Class<?>, BaseMod> inGameHooks = new LinkedHashMap<>();

    // Creates the mod class of that name.
    public static BaseMod loadMod(String name) throws ReflectiveOperationException {
        return (BaseMod) Class.forName("net.minecraft.server." + name).getDeclaredConstructor().newInstance();
    }

    // Hands out the next sprite index of a texture sheet.
    public static int addOverride(String sheet, String image) {
        return nextSprite++;
    }

    public static void RegisterTileEntity(Class<? extends TileEntity> type, String name) {
        tileEntities.put(name, type);
    }

    public static void OpenGUI(EntityHuman human, int id, IInventory inventory, CraftingInventoryCB container) {
        lastGuiId = id;
        lastGuiInventory = inventory;
        lastGuiContainer = container;
    }

    // A mod with its hook set gets OnTickInGame on each world tick; a later instance of the same
    // mod class takes the place of the earlier one.
    public static void SetInGameHook(BaseMod mod, boolean enable, boolean useClock) {
        if (enable) {
            inGameHooks.put(mod.getClass(), mod);
        } else {
            inGameHooks.remove(mod.getClass());
        }
    }

    public static void OnTick(World world) {
        for (BaseMod mod : inGameHooks.values()) {
            mod.OnTickInGame(world);
        }
    }
}
