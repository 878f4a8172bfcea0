/*
 * Runs the refill cycle on the fixture server. An operator tags chests through the tagger's save
 * packet, Host.scan ticks past a scan, and refilled looks for BREAD in slot 0, the item the
 * fixture tables give. Tests cover the cooldown, pauses while a player is near, the no-radius flag
 * and tier 4, pruning of dead registry entries, the event handlers and what survives a save.
 * resetConfig puts the shared tier 1 cooldown back to 2.0 hours after each test.
 */
package com.example.autorefill;

import static org.junit.jupiter.api.Assertions.*;

import com.example.autorefill.capability.RefillCapability;
import com.example.autorefill.capability.RefillData;
import com.example.autorefill.config.RefillConfig;
import com.example.autorefill.registry.RefillRegistry;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RefillTest {
    private final MinecraftServer server = Host.server();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer op = Host.player(level, 2, 0.5, 0.5);

    @AfterEach
    void resetConfig() {
        RefillConfig.tier1CooldownHours.set(2.0);
    }

    // an op saves it from the tagger's screen, then stands at 0, 0
    private ChestBlockEntity tagged(int x, int tier, boolean noRadius) {
        ChestBlockEntity chest = Host.chest(level, x, 3);
        // Saving is refused when the op is too far from the container, so they step beside the
        // chest first and then back to 0, 0.
        op.setPos(x + 0.5, 64, 0.5);
        Host.save(server, op, chest.m_58899_(), "minecraft:chests/simple_dungeon", tier, noRadius);
        op.setPos(0.5, 64, 0.5);
        return chest;
    }

    private static boolean refilled(ChestBlockEntity chest) {
        return chest.m_8020_(0).m_150930_(Host.BREAD);
    }

    @Test
    void emptyContainersRefillAfterTheFirstScanThenWaitForTheCooldown() {
        ChestBlockEntity empty = tagged(0, 1, false);
        ChestBlockEntity holding = tagged(4, 1, false);
        // One item in slot 5 is enough for the chest not to be refilled.
        holding.m_6836_(5, new ItemStack(Host.BREAD, 1));
        // z 40.5 takes the op away from both chests, so nearness holds nothing back.
        op.setPos(0.5, 64, 40.5);
        Host.scan(server);
        assertTrue(refilled(empty));
        assertTrue(holding.m_8020_(0).m_41619_());
        // Emptied after its refill, the chest stays empty at the next scan because the tier 1
        // cooldown has not run out.
        empty.m_6836_(0, ItemStack.f_41583_);
        Host.scan(server);
        assertFalse(refilled(empty));
    }

    @Test
    void eachDimensionScansAtTheInterval() {
        server.levels.add(new ServerLevel(server));
        ChestBlockEntity chest = tagged(0, 1, false);
        op.setPos(0.5, 64, 40.5);
        Host.scan(server);
        assertTrue(refilled(chest));
    }

    @Test
    void aPlayerNearPausesTheTimerAndThePauseCountsOnceTheyLeave() throws InterruptedException {
        // 0.5 / 3600 hours is half a second.
        RefillConfig.tier1CooldownHours.set(0.5 / 3600);
        ChestBlockEntity chest = tagged(0, 1, false);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(op, chest.m_58899_()));
        Host.scan(server);
        Thread.sleep(1000);
        op.setPos(0.5, 64, 40.5);
        Host.scan(server);
        assertFalse(refilled(chest));
        // The op stood by the chest for over 1 s, twice the cooldown, yet the check after they
        // left failed, so the near time was left out. The further 0.6 s then covers the cooldown
        // on its own.
        Thread.sleep(600);
        Host.scan(server);
        assertTrue(refilled(chest));
    }

    @Test
    void withoutRadiusAndTierFourRefillWithNoPlayerNear() {
        // Far out at x 1000 to 1020, with no player near, only the chest without radius and the
        // tier 4 chest may refill.
        ChestBlockEntity noRadius = tagged(1000, 1, true);
        ChestBlockEntity tierFour = tagged(1010, 4, false);
        ChestBlockEntity withRadius = tagged(1020, 1, false);
        Host.scan(server);
        assertTrue(refilled(noRadius));
        assertTrue(refilled(tierFour));
        assertFalse(refilled(withRadius));
        // The no-radius chest still waits for its cooldown after being emptied.
        noRadius.m_6836_(0, ItemStack.f_41583_);
        Host.scan(server);
        assertFalse(refilled(noRadius));
    }

    @Test
    void entriesWithoutAMarkedBlockEntityLeaveTheRegistry() {
        RefillRegistry registry = RefillRegistry.get(level);
        tagged(0, 1, false);
        // A fresh chest at the same spot carries no marks, so the tagged entry now points at an
        // unmarked block entity.
        Host.chest(level, 0, 3);
        registry.add(new BlockPos(2, 64, 3));
        level.setBlockEntity(new BlockEntity(new BlockPos(2000, 64, 0)));
        registry.add(new BlockPos(2001, 64, 0));
        Host.scan(server);
        assertTrue(registry.getPositions().isEmpty());
    }

    @Test
    void rightClickRestartsTheInactivityTimerAndClearsThePause() {
        ChestBlockEntity chest = Host.chest(level, 0, 3);
        RefillData data = Host.data(chest);
        // These are nonzero pause values that the right click must put back to 0.
        data.setPausedAtMs(5L);
        data.setPausedTotalMs(7L);
        long before = System.currentTimeMillis();
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(op, chest.m_58899_()));
        assertTrue(data.getLastInteractAtMs() >= before);
        assertEquals(List.of(0L, 0L), List.of(data.getPausedAtMs(), data.getPausedTotalMs()));
    }

    @Test
    void breakingAndExplosionsUnregisterAndUnloadingBooksTheRunningPause() {
        ChestBlockEntity broken = tagged(0, 1, false);
        ChestBlockEntity blown = tagged(4, 1, false);
        ChestBlockEntity unloaded = tagged(40, 1, false);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, broken.m_58899_()));
        // The list also holds 9, 9, 9, which was never registered and must not matter.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, List.of(blown.m_58899_(), new BlockPos(9, 9, 9))));
        assertEquals(Set.of(unloaded.m_58899_()), RefillRegistry.get(level).getPositions());
        RefillData data = Host.data(unloaded);
        // This pause started about 1000 ms ago; the unload must end it and add that time to the
        // total.
        data.setPausedAtMs(System.currentTimeMillis() - 1000);
        level.unloadChunk(new ChunkPos(unloaded.m_58899_()));
        assertEquals(0L, data.getPausedAtMs());
        assertTrue(data.getPausedTotalMs() >= 1000);
    }

    @Test
    void theRegistryAndTheTimerDataSurviveASave() {
        BlockPos pos = tagged(0, 1, false).m_58899_();
        level.m_8895_().save();
        RefillRegistry reloaded = RefillRegistry.get(level);
        assertEquals(Set.of(pos), reloaded.getPositions());
        // The chest at x 0, z 3 sits in chunk 0, 0, since both coordinates shifted right by 4 give
        // 0.
        assertEquals(Set.of(pos), reloaded.getPositionsInChunk(new ChunkPos(0, 0)));

        RefillCapability.Provider provider = new RefillCapability.Provider();
        RefillData data = Host.data(provider);
        data.setLastInteractAtMs(1L);
        data.setLastNearbyAtMs(2L);
        data.setLastRefillAtMs(3L);
        data.setPausedAtMs(4L);
        data.setPausedTotalMs(5L);
        RefillCapability.Provider copy = new RefillCapability.Provider();
        // Five distinct values, so two swapped fields would fail the round trip.
        copy.deserializeNBT(provider.serializeNBT());
        RefillData read = Host.data(copy);
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L), List.of(read.getLastInteractAtMs(), read.getLastNearbyAtMs(),
                read.getLastRefillAtMs(), read.getPausedAtMs(), read.getPausedTotalMs()));
        assertFalse(copy.getCapability(CapabilityManager.get(new CapabilityToken<String>() {})).isPresent());
    }
}
