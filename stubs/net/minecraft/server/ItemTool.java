// Plain stand-in for the game server's class: a tool that is fast against its listed blocks.
package net.minecraft.server;

public class ItemTool extends Item {
    private final Block[] blocks;
    protected EnumToolMaterial a;

    protected ItemTool(int i, int damage, EnumToolMaterial material, Block[] blocks) {
        super(i);
        this.a = material;
        this.blocks = blocks;
        maxStackSize = 1;
    }

    public float a(ItemStack itemstack, Block block) {
        for (Block listed : blocks) {
            if (listed == block) {
                return 4.0F;
            }
        }
        return 1.0F;
    }
}
