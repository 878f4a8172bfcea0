/*
 * Keeps a per-level set of registered block positions as saved data, with a second index that
 * groups the same positions by chunk so a caller can fetch one chunk's entries without scanning
 * all of them. add and remove update both structures together and mark the data for saving. load
 * and m_7176_ convert to and from a tag holding a Size count plus entries Pos_0, Pos_1 and so on,
 * each with X, Y and Z ints.
 */
package com.example.autorefill.registry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public class RefillRegistry extends SavedData {
  private static final String DATA_NAME = "autorefill_registry";
  /**
   * Every position here also appears in exactly one positionsByChunk set, under its own ChunkPos;
   * add, remove and load keep the two in step.
   */
  private final Set<BlockPos> positions = new HashSet<>();
  private final Map<ChunkPos, Set<BlockPos>> positionsByChunk = new HashMap<>();

  public static RefillRegistry get(ServerLevel level) {
    // Fetches the instance stored under DATA_NAME for this level, building it with load from saved
    // data or with the no-argument constructor when none exists yet.
    return level.m_8895_().m_164861_(RefillRegistry::load, RefillRegistry::new, DATA_NAME);
  }

  public void add(BlockPos pos) {
    BlockPos immutablePos = pos.m_7949_();
    // A duplicate add returns here, leaving the chunk index and the dirty flag untouched.
    if (!positions.add(immutablePos)) {
      return;
    }
    ChunkPos chunkPos = new ChunkPos(immutablePos);
    positionsByChunk.computeIfAbsent(chunkPos, key -> new HashSet<>()).add(immutablePos);
    m_77762_();
  }

  public void remove(BlockPos pos) {
    if (!positions.remove(pos)) {
      return;
    }
    ChunkPos chunkPos = new ChunkPos(pos);
    Set<BlockPos> chunkPositions = positionsByChunk.get(chunkPos);
    if (chunkPositions != null) {
      chunkPositions.remove(pos);
      // Empty chunk sets are dropped, so the map only holds chunks that still have positions.
      if (chunkPositions.isEmpty()) {
        positionsByChunk.remove(chunkPos);
      }
    }
    m_77762_();
  }

  /**
   * Returns the live set rather than a copy; callers that remove while iterating must copy it
   * first, as the ticker does.
   */
  public Set<BlockPos> getPositions() {
    return positions;
  }

  public Set<BlockPos> getPositionsInChunk(ChunkPos chunkPos) {
    Set<BlockPos> result = positionsByChunk.get(chunkPos);
    return result == null ? Set.of() : result;
  }

  public static RefillRegistry load(CompoundTag tag) {
    RefillRegistry registry = new RefillRegistry();
    // Reads entries Pos_0 to Pos_(Size-1) and skips any missing key; a missing Size reads as zero,
    // so nothing loads.
    int size = tag.m_128451_("Size");
    for (int i = 0; i < size; i++) {
      String key = "Pos_" + i;
      if (tag.m_128441_(key)) {
        CompoundTag posTag = tag.m_128469_(key);
        BlockPos pos = new BlockPos(
          posTag.m_128451_("X"),
          posTag.m_128451_("Y"),
          posTag.m_128451_("Z")
        ).m_7949_();
        registry.positions.add(pos);
        ChunkPos chunkPos = new ChunkPos(pos);
        registry.positionsByChunk.computeIfAbsent(chunkPos, ignored -> new HashSet<>()).add(pos);
      }
    }
    return registry;
  }

  @Override
  public CompoundTag m_7176_(CompoundTag tag) {
    tag.m_128405_("Size", positions.size());
    int index = 0;
    for (BlockPos pos : positions) {
      CompoundTag posTag = new CompoundTag();
      posTag.m_128405_("X", pos.m_123341_());
      posTag.m_128405_("Y", pos.m_123342_());
      posTag.m_128405_("Z", pos.m_123343_());
      tag.m_128365_("Pos_" + index, posTag);
      index++;
    }
    return tag;
  }
}
