// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootDataType
package net.minecraft.world.level.storage.loot;

public class LootDataType {
    public static final LootDataType f_278413_ = new LootDataType();
}
