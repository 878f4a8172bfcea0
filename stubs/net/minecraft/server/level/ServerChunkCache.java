// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();

    public LevelChunk m_7131_(int x, int z) { return chunks.get(new ChunkPos(x, z)); }
}
