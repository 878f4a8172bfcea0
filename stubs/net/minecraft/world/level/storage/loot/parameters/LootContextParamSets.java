// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet();
}
