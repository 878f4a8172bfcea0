// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: fixed stacks
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<ItemStack> stacks;

    public LootTable(ItemStack... stacks) { this.stacks = List.of(stacks); }
    /**
     * Always copies of the same stacks, with no random rolls.
     */
    public List<ItemStack> m_287195_(LootParams params) { return stacks.stream().map(ItemStack::m_41777_).toList(); }
}
