// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootDataManager; the host gives the tables
package net.minecraft.world.level.storage.loot;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    public final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /**
     * Ignores the type and gives every table key.
     */
    public Collection<ResourceLocation> m_278706_(LootDataType type) { return tables.keySet(); }
    public LootTable m_278676_(ResourceLocation id) { return tables.getOrDefault(id, new LootTable()); }
}
