/*
 * Defines the RefillData capability, registers it when the mod bus posts the capability
 * registration event, and supplies a provider whose lookup, save and load all act on one
 * RefillDataImpl, so the exposed data and the saved tag stay in step.
 */
package com.example.autorefill.capability;

import com.example.autorefill.AutoRefillMod;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RefillCapability {
    public static final ResourceLocation KEY = new ResourceLocation(AutoRefillMod.MODID, "refill_data");
    public static final Capability<RefillData> CAP = CapabilityManager.get(new CapabilityToken<>() {});

    @SubscribeEvent
    public static void register(RegisterCapabilitiesEvent event) {
        event.register(RefillData.class);
    }

    // Hält die Refill-Zeitstempel eines Containers und speichert sie mit ihm
    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final RefillDataImpl data = new RefillDataImpl();
        /**
         * The optional is built once around the same data object, so every lookup returns the
         * state that serializeNBT writes and deserializeNBT overwrites.
         */
        private final LazyOptional<RefillData> optional = LazyOptional.of(() -> data);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // The side is ignored: any face, or null, gets the data when CAP is asked for, and
            // every other capability gets an empty optional.
            return cap == CAP ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return data.save();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            data.load(tag);
        }
    }
}
