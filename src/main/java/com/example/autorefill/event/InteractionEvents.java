/*
 * Records a right-click on a chest as fresh activity. It stamps the current time into the chest's
 * refill capability and clears its pause bookkeeping.
 */
package com.example.autorefill.event;

import com.example.autorefill.capability.RefillCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InteractionEvents {

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock evt) {
        // Client-side events are skipped, so the timestamps are only written on the server copy of
        // the block entity.
        if (!(evt.getLevel() instanceof ServerLevel sl)) return;
        BlockPos pos = evt.getPos();
        BlockEntity be = sl.m_7702_(pos);
        // Only ChestBlockEntity counts here; other Container block entities that carry the
        // capability are not updated by a click.
        if (be instanceof ChestBlockEntity chest) {
            chest.getCapability(RefillCapability.CAP).ifPresent(data -> {
                long now = System.currentTimeMillis();
                data.setLastInteractAtMs(now);
                // Pause-Status zurücksetzen, da Interaktion erfolgte
                data.setPausedAtMs(0L);
                data.setPausedTotalMs(0L);
            });
        }
    }
}
