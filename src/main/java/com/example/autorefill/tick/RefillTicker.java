/*
 * Runs on the server at the end of each level tick and, every configured number of seconds,
 * refills registered containers with loot once they have gone unused long enough. Each scan builds
 * a square of chunks around every player and processes radius-based containers found there. It
 * then walks the whole registry for containers that ignore the radius, skipping positions already
 * handled. Entries whose block entity is gone, lacks the AutoRefillStructure flag or is not a
 * Container are removed from the registry along the way. Timing state lives in each block entity's
 * RefillCapability data, while tier and loot table id come from its persistent data.
 */
package com.example.autorefill.tick;

import com.example.autorefill.capability.RefillCapability;
import com.example.autorefill.config.RefillConfig;
import com.example.autorefill.registry.RefillRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RefillTicker {
  /**
   * Per-level tick counts; the weak keys let an unloaded level's entry be dropped without explicit
   * cleanup.
   */
  private static final Map<ServerLevel, Integer> tickCounters = new WeakHashMap<>();

  @SubscribeEvent
  public static void onLevelTick(TickEvent.LevelTickEvent evt) {
    if (evt.phase != TickEvent.Phase.END || !(evt.level instanceof ServerLevel sl)) return;
    // Returns early until the server's m_129921_ count reaches 200.
    if (sl.m_7654_().m_129921_() < 200) return;

    // Converts seconds to ticks at 20 per second; a zero or negative setting falls back to a scan
    // every 20 ticks.
    int intervalTicks = RefillConfig.scanIntervalSeconds.get() * 20;
    if (intervalTicks <= 0) {
      intervalTicks = 20;
    }

    // Counts this level's ticks and scans only on multiples of the interval; with
    // scanIntervalSeconds 30 the interval is 600, so scans run on counts 600, 1200 and so on.
    if (tickCounters.merge(sl, 1, Integer::sum) % intervalTicks != 0) return;

    // One wall-clock time is shared by every container in this scan, and all stored timestamps are
    // compared against it.
    final long now = System.currentTimeMillis();
    RefillRegistry registry = RefillRegistry.get(sl);

    double maxRadius = Math.max(
      RefillConfig.tier1Radius.get(),
      Math.max(RefillConfig.tier2Radius.get(), RefillConfig.tier3Radius.get())
    );
    // Converts the widest tier radius to chunks and adds one chunk of margin; a radius of 40 gives
    // ceil(2.5) + 1 = 4, so each player contributes a 9 by 9 square of chunks.
    int chunkRadius = (int)Math.ceil(maxRadius / 16.0) + 1;

    // A set, so a chunk covered by several players is scanned only once.
    Set<ChunkPos> chunksToScan = new HashSet<>();
    for (ServerPlayer player : sl.m_6907_()) {
      ChunkPos playerChunk = player.m_146902_();
      for (int cx = playerChunk.f_45578_ - chunkRadius; cx <= playerChunk.f_45578_ + chunkRadius; cx++) {
        for (int cz = playerChunk.f_45579_ - chunkRadius; cz <= playerChunk.f_45579_ + chunkRadius; cz++) {
          chunksToScan.add(new ChunkPos(cx, cz));
        }
      }
    }

    Set<BlockPos> processedPositions = new HashSet<>();

    // First pass: radius-based containers in chunks near players
    for (ChunkPos chunkPos : chunksToScan) {
      LevelChunk chunk = sl.m_7726_().m_7131_(chunkPos.f_45578_, chunkPos.f_45579_);
      // Unloaded chunks are skipped without touching their registry entries.
      if (chunk == null) continue;

      Set<BlockPos> positions = registry.getPositionsInChunk(chunkPos);
      if (positions.isEmpty()) continue;

      // Copies the chunk's set because registry.remove below edits that same set during the loop.
      Set<BlockPos> chunkPositions = new HashSet<>(positions);
      for (BlockPos pos : chunkPositions) {
        BlockEntity be = chunk.m_7702_(pos);
        if (be == null || !isStructureContainer(be)) {
          registry.remove(pos);
          continue;
        }

        if (!(be instanceof Container container)) {
          registry.remove(pos);
          continue;
        }

        // Tier 4 always counts as having no radius; such containers, and those flagged
        // AutoRefillNoRadius, are left for the second pass and not marked processed.
        boolean noRadius = be.getPersistentData().m_128471_("AutoRefillNoRadius");
        int tier = be.getPersistentData().m_128451_("AutoRefillTier");
        if (tier == 4) {
          noRadius = true;
        }
        if (!noRadius) {
          processedPositions.add(pos);
          processContainer(sl, container, be, now);
        }
      }
    }

    // Second pass: containers without a radius, in any loaded chunk
    for (BlockPos pos : new HashSet<>(registry.getPositions())) {
      // Iterates a copy of all registered positions because removals change the registry;
      // positions handled in the first pass are skipped, and the same validity checks are repeated
      // for the rest.
      if (processedPositions.contains(pos)) continue;

      ChunkPos chunkPos = new ChunkPos(pos);
      LevelChunk chunk = sl.m_7726_().m_7131_(chunkPos.f_45578_, chunkPos.f_45579_);
      // Containers in unloaded chunks wait for a later scan and stay registered.
      if (chunk == null) continue;

      BlockEntity be = chunk.m_7702_(pos);
      if (be == null || !isStructureContainer(be)) {
        registry.remove(pos);
        continue;
      }

      if (!(be instanceof Container container)) {
        registry.remove(pos);
        continue;
      }

      int tier = be.getPersistentData().m_128451_("AutoRefillTier");
      boolean noRadius = be.getPersistentData().m_128471_("AutoRefillNoRadius");
      if (tier == 4) {
        noRadius = true;
      }
      // Radius-based containers outside the scanned chunks are not refilled here.
      if (!noRadius) continue;

      processContainer(sl, container, be, now);
    }
  }

  /**
   * Does nothing when the block entity lacks RefillCapability. Tiers 1 to 3 take their radius and
   * cooldown from their own settings, and tier 4 has no radius. Any other tier value, including a
   * missing one read as 0, uses playerRadius and inactiveHours. Cooldowns convert hours to
   * milliseconds, so 1.5 hours becomes 5,400,000 ms.
   */
  private static void processContainer(ServerLevel sl, Container container, BlockEntity be, long now) {
    be.getCapability(RefillCapability.CAP).ifPresent(data -> {
      int tier = be.getPersistentData().m_128451_("AutoRefillTier");
      long inactiveForMs;
      double radius;
      boolean noRadius = be.getPersistentData().m_128471_("AutoRefillNoRadius");

      if (tier == 1) {
        radius = RefillConfig.tier1Radius.get();
        inactiveForMs = (long)(RefillConfig.tier1CooldownHours.get() * 3600_000.0);
      } else if (tier == 2) {
        radius = RefillConfig.tier2Radius.get();
        inactiveForMs = (long)(RefillConfig.tier2CooldownHours.get() * 3600_000.0);
      } else if (tier == 3) {
        radius = RefillConfig.tier3Radius.get();
        inactiveForMs = (long)(RefillConfig.tier3CooldownHours.get() * 3600_000.0);
      } else if (tier == 4) {
        radius = 0.0;
        noRadius = true;
        inactiveForMs = (long)(RefillConfig.tier4CooldownHours.get() * 3600_000.0);
      } else {
        radius = RefillConfig.playerRadius.get();
        inactiveForMs = (long)(RefillConfig.inactiveHours.get() * 3600_000.0);
      }

      // Without a radius, a refill needs inactiveForMs since the last interaction and
      // inactiveForMs since the last refill; the refill time is updated only when a refill
      // actually happens.
      if (noRadius) {
        long elapsedMs = now - data.getLastInteractAtMs();
        if (elapsedMs < inactiveForMs) return;

        long lastRefill = data.getLastRefillAtMs();
        long sinceLast = now - lastRefill;
        if (sinceLast < inactiveForMs) return;

        if (tryRefillContainer(sl, container, be)) {
          data.setLastRefillAtMs(now);
        }
        return;
      }

      boolean playerInRadius = isPlayerInRadius(sl, be, radius);
      long pausedAtMs = data.getPausedAtMs();

      // While a player is nearby the inactivity timer is paused
      if (playerInRadius) {
        // Only the first scan that finds a player nearby records the pause start, so later scans
        // keep the original time.
        if (pausedAtMs == 0L) {
          data.setPausedAtMs(now);
        }
        return;
      }

      // Once no player is in range, the whole pause is added to the running total; a pause from
      // 1,000 ms to 61,000 ms adds 60,000 ms.
      if (pausedAtMs > 0L) {
        long pauseDuration = now - pausedAtMs;
        data.setPausedTotalMs(data.getPausedTotalMs() + pauseDuration);
        data.setPausedAtMs(0L);
      }

      long elapsedMs = now - data.getLastInteractAtMs();
      // Paused time is subtracted so only time without a nearby player counts toward inactivity.
      long activeMs = elapsedMs - data.getPausedTotalMs();
      if (activeMs < inactiveForMs) return;

      long lastRefill = data.getLastRefillAtMs();
      long sinceLast = now - lastRefill;
      // The cooldown must also pass since the last refill, so a container that stays unused is not
      // refilled on every scan.
      if (sinceLast < inactiveForMs) return;

      if (tryRefillContainer(sl, container, be)) {
        data.setLastRefillAtMs(now);
      }
    });

  }

  /**
   * Compares squared distances to the block centre, avoiding a square root; a player exactly at
   * the radius counts as inside.
   */
  private static boolean isPlayerInRadius(ServerLevel sl, BlockEntity be, double radius) {
    double radiusSquared = radius * radius;
    double x = be.m_58899_().m_123341_() + 0.5;
    double y = be.m_58899_().m_123342_() + 0.5;
    double z = be.m_58899_().m_123343_() + 0.5;
    for (var player : sl.m_6907_()) {
      if (player.m_20275_(x, y, z) <= radiusSquared) return true;
    }
    return false;
  }

  private static boolean hasItems(ChestBlockEntity chest) {
    for (int i = 0; i < chest.m_6643_(); i++) {
      if (!chest.m_8020_(i).m_41619_()) return true;
    }
    return false;
  }

  /**
   * Only block entities carrying the AutoRefillStructure flag in their persistent data stay
   * registered.
   */
  private static boolean isStructureContainer(BlockEntity be) {
    return be.getPersistentData().m_128471_("AutoRefillStructure");
  }

  private static boolean tryRefillContainer(ServerLevel sl, Container container, BlockEntity be) {
    // Any non-empty slot cancels the refill, so a partly looted container is not topped up.
    for (int i = 0; i < container.m_6643_(); i++) {
      if (!container.m_8020_(i).m_41619_()) return false;
    }

    String lootTableId = be.getPersistentData().m_128461_("AutoRefillLootTable");
    // An empty or absent loot table id leaves nothing to generate.
    if (lootTableId.isEmpty()) return false;

    ResourceLocation id = new ResourceLocation(lootTableId);
    LootTable table = sl.m_7654_().m_278653_().m_278676_(id);

    LootParams.Builder pb = new LootParams.Builder(sl)
      .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(be.m_58899_()));
    // Generates loot with the block's position passed as the origin parameter.
    List<ItemStack> generated = table.m_287195_(pb.m_287235_(LootContextParamSets.f_81411_));

    // Stacks fill slots in order from 0, each copied before it is placed; any stacks beyond the
    // container's size are dropped.
    int slot = 0;
    for (ItemStack stack : generated) {
      if (slot < container.m_6643_()) {
        container.m_6836_(slot++, stack.m_41777_());
      } else break;
    }

    // Marks the block entity changed and sends a block update, so the new contents are saved and
    // reach clients.
    be.m_6596_();
    sl.m_7260_(be.m_58899_(), be.m_58900_(), be.m_58900_(), 3);
    return true;
  }

  private static boolean tryRefillChest(ServerLevel sl, ChestBlockEntity chest) {
    if (hasItems(chest)) return false;
    String lootTableId = chest.getPersistentData().m_128461_("AutoRefillLootTable");
    if (lootTableId.isEmpty()) return false;
    if (!RefillConfig.refillIfAnyItemsPresent.get()) {
      for (int i=0;i<chest.m_6643_();i++) {
        chest.m_6836_(i, ItemStack.f_41583_);
      }
    }
    ResourceLocation id = new ResourceLocation(lootTableId);
    LootTable table = sl.m_7654_().m_278653_().m_278676_(id);
    LootParams.Builder pb = new LootParams.Builder(sl)
      .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(chest.m_58899_()));

    List<ItemStack> generated = table.m_287195_(pb.m_287235_(LootContextParamSets.f_81411_));
    int slot = 0;
    for (ItemStack stack : generated) {
      if (slot < chest.m_6643_()) {
        chest.m_6836_(slot++, stack.m_41777_());
      } else break;
    }
    chest.m_6596_();
    sl.m_7260_(chest.m_58899_(), chest.m_58900_(), chest.m_58900_(), 3);
    return true;
  }
}
