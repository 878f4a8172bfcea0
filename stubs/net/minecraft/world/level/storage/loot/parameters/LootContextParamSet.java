// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
