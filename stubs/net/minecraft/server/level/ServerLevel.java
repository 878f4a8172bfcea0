// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    public List<ServerPlayer> m_6907_() { return players; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        ChunkPos c = new ChunkPos(pos);
        LevelChunk chunk = chunkSource.m_7131_(c.f_45578_, c.f_45579_);
        // A position in a chunk not held here gives null; Minecraft's server level loads that
        // chunk to answer.
        return chunk == null ? null : chunk.m_7702_(pos);
    }

    // places the block entity, loading its chunk
    public void setBlockEntity(BlockEntity blockEntity) {
        chunkSource.chunks.computeIfAbsent(new ChunkPos(blockEntity.m_58899_()), LevelChunk::new).setBlockEntity(blockEntity);
    }

    public void unloadChunk(ChunkPos pos) {
        LevelChunk chunk = chunkSource.chunks.remove(pos);
        if (chunk != null) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(this, chunk));
    }
}
