/*
 * Attaches the refill data capability to block entities as Forge creates them, but only to those
 * that implement Container.
 */
package com.example.autorefill.event;

import com.example.autorefill.capability.RefillCapability;

import net.minecraft.world.Container;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CapabilityEvents {

    @SubscribeEvent
    public static void onAttachBE(AttachCapabilitiesEvent<BlockEntity> evt) {
        // Block entities that are not a Container never get the provider, so RefillCapability.CAP
        // lookups on them find nothing.
        if (evt.getObject() instanceof Container) {
            evt.addCapability(RefillCapability.KEY, new RefillCapability.Provider());
        }
    }
}
