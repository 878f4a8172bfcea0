// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage, its files a CompoundTag
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final CompoundTag files = new CompoundTag();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> files.m_128441_(n) ? load.apply(files.m_128469_(n)) : create.get());
    }

    // writes the dirty data and forgets them all, as a server that stops does
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) files.m_128365_(name, data.m_7176_(new CompoundTag()));
        });
        cache.clear();
    }
}
