/*
 * Keeps the per-level RefillRegistry in step with the world and settles pause time. Breaking a
 * block or an explosion removes the affected positions from the registry. Unloading a chunk closes
 * any open pause on registered containers in that chunk by adding the elapsed time to their
 * running total.
 */
package com.example.autorefill.event;

import com.example.autorefill.capability.RefillCapability;
import com.example.autorefill.registry.RefillRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RefillRegistryEvents {
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel sl)) return;
        RefillRegistry registry = RefillRegistry.get(sl);
        registry.remove(event.getPos());
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel sl)) return;
        RefillRegistry registry = RefillRegistry.get(sl);
        boolean changed = false;
        for (BlockPos pos : event.getAffectedBlocks()) {
            // Only positions that are already registered are removed. The changed flag records
            // whether any were, so m_77762_ is called at most once per explosion instead of once
            // per block.
            if (registry.getPositions().contains(pos)) {
                registry.remove(pos);
                changed = true;
            }
        }
        if (changed) {
            registry.m_77762_();
        }
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel sl)) return;
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;
        RefillRegistry registry = RefillRegistry.get(sl);
        long now = System.currentTimeMillis();
        for (BlockPos pos : registry.getPositions()) {
            // Shifting right by 4 divides by 16 and rounds toward negative infinity, so -1 gives
            // -1 and 35 gives 2. Only registered positions whose two shifted coordinates match
            // this chunk's f_45578_ and f_45579_ are touched.
            if (pos.m_123341_() >> 4 == chunk.m_7697_().f_45578_ && pos.m_123343_() >> 4 == chunk.m_7697_().f_45579_) {
                BlockEntity be = chunk.m_7702_(pos);
                if (be != null) {
                    be.getCapability(RefillCapability.CAP).ifPresent(data -> {
                        long pausedAtMs = data.getPausedAtMs();
                        // A pausedAtMs of 0 means no pause is open. For example, a pause started
                        // at 1000 and an unload at 61000 add 60000 to the total and reset the
                        // start to 0.
                        if (pausedAtMs > 0) {
                            long pauseDuration = now - pausedAtMs;
                            data.setPausedTotalMs(data.getPausedTotalMs() + pauseDuration);
                            data.setPausedAtMs(0L);
                        }
                    });
                }
            }
        }
    }
}
