// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity, with Forge's capabilities
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class BlockEntity implements ICapabilityProvider {
    private final BlockPos pos;
    private final BlockState state = new BlockState();
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public BlockEntity(BlockPos pos) {
        this.pos = pos;
        AttachCapabilitiesEvent<BlockEntity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public BlockPos m_58899_() { return pos; }
    public BlockState m_58900_() { return state; }
    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * Does nothing in this stub; Minecraft's setChanged marks the chunk for saving and updates
     * comparators.
     */
    public void m_6596_() {
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }
}
