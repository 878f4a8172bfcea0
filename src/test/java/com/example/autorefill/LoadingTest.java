/*
 * Checks what loading the mod through Host registered: its config spec as the server config, the
 * tagger item with stack size 1, the network channel's packet classes, the refill capability, and
 * which block entities the capability attaches to.
 */
package com.example.autorefill;

import static org.junit.jupiter.api.Assertions.*;

import com.example.autorefill.capability.RefillCapability;
import com.example.autorefill.config.RefillConfig;
import com.example.autorefill.item.StructureContainerTaggerItem;
import com.example.autorefill.network.NetworkHandler;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void registersConfigItemPacketsCapabilityAndSubscribers() {
        // assertSame: the registered config must be this very spec object, not an equal one.
        assertSame(RefillConfig.SPEC, Host.CONTEXT.configs.get(ModConfig.Type.SERVER));
        Item tagger = ForgeRegistries.ITEMS.get(new ResourceLocation("autorefill:structure_container_tagger"));
        assertInstanceOf(StructureContainerTaggerItem.class, tagger);
        assertEquals(1, tagger.getMaxStackSize());
        // Compared as a set, so an extra or a missing packet class fails.
        assertEquals(Set.of(NetworkHandler.SetLootTablePacket.class, NetworkHandler.RequestLootTablesPacket.class,
                NetworkHandler.LootTablesPacket.class), NetworkHandler.CHANNEL.ids.keySet());
        assertTrue(RefillCapability.CAP.isRegistered());
        // a container gets the refill data, another block entity none
        assertNotNull(Host.data(new ChestBlockEntity(new BlockPos(0, 64, 0))));
        assertNull(Host.data(new BlockEntity(new BlockPos(0, 64, 0))));
    }
}
