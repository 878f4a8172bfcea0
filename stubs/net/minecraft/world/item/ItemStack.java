// Stand-in for Minecraft's net.minecraft.world.item.ItemStack
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    /**
     * Copying an empty stack gives a new object here, while Minecraft returns EMPTY.
     */
    public ItemStack m_41777_() { return new ItemStack(item, count); }
    public boolean m_150930_(Item other) { return item == other; }
    @Override public String toString() { return count + " " + item; }
}
