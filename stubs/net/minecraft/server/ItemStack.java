// Plain stand-in for the game server's class: a stack of one item id with a count and a data value.
package net.minecraft.server;

public final class ItemStack {
    public int id;
    public int count;
    private int damage;

    public ItemStack(int id, int count, int data) {
        this.id = id;
        this.count = count;
        this.damage = data;
    }

    public ItemStack(int id) {
        this(id, 1, 0);
    }

    public ItemStack(Item item) {
        this(item.id, 1, 0);
    }

    public ItemStack(Item item, int count) {
        this(item.id, count, 0);
    }

    public ItemStack(Item item, int count, int data) {
        this(item.id, count, data);
    }

    public ItemStack(Block block) {
        this(block.id, 1, 0);
    }

    public ItemStack(Block block, int count) {
        this(block.id, count, 0);
    }

    public ItemStack(Block block, int count, int data) {
        this(block.id, count, data);
    }

    public ItemStack(NBTTagCompound tag) {
        this(tag.d("id"), tag.c("Count"), tag.d("Damage"));
    }

    // Splits off up to j items into a new stack.
    public ItemStack a(int j) {
        count -= j;
        return new ItemStack(id, j, damage);
    }

    public Item getItem() {
        return Item.byId[id];
    }

    public int getData() {
        return damage;
    }

    // Data value, read by tools as their use count.
    public int g() {
        return damage;
    }

    // Sets the data value.
    public void b(int data) {
        damage = data;
    }

    // Writes the stack into a tag.
    public NBTTagCompound a(NBTTagCompound tag) {
        tag.a("id", (short) id);
        tag.a("Count", (byte) count);
        tag.a("Damage", (short) damage);
        return tag;
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    // Same id and data.
    public boolean doMaterialsMatch(ItemStack other) {
        return other != null && id == other.id && damage == other.damage;
    }

    public ItemStack cloneItemStack() {
        return new ItemStack(id, count, damage);
    }

    // Wears the item; a worn-out stack loses one item.
    public void damage(int amount, Entity entity) {
        damage += amount;
        if (getItem().e() > 0 && damage > getItem().e()) {
            count--;
            damage = 0;
        }
    }

    public String toString() {
        return count + "x" + id + "@" + damage;
    }
}
