// Stand-in for Forge's net.minecraftforge.event.level.ChunkEvent
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkEvent {
    private final Level level;
    private final ChunkAccess chunk;

    ChunkEvent(Level level, ChunkAccess chunk) {
        this.level = level;
        this.chunk = chunk;
    }

    public Level getLevel() { return level; }
    public ChunkAccess getChunk() { return chunk; }

    public static class Unload extends ChunkEvent {
        public Unload(Level level, ChunkAccess chunk) { super(level, chunk); }
    }
}
