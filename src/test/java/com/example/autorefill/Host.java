/*
 * Builds the fixtures every test shares. The static block loads AutoRefillMod once per JVM and
 * keeps its loading context. server gives a new server whose three chest loot tables each yield 3
 * BREAD, and chest and player place a chest and a tagger-holding player at y 64. save sends the
 * tagger screen's packet and ticks once, scan ticks past the next scan, and data reads RefillData
 * from any capability provider.
 */
package com.example.autorefill;

import com.example.autorefill.capability.RefillCapability;
import com.example.autorefill.capability.RefillData;
import com.example.autorefill.item.ModItems;
import com.example.autorefill.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

// The host's part for the tests: the mod loaded once, a server with three loot tables, chests, players
final class Host {
    static final ModLoadingContext CONTEXT;
    static final Item BREAD = new Item(new Item.Properties());

    static {
        try {
            // A failing load becomes ExceptionInInitializerError, so the first use of Host fails
            // with the load's exception as cause and later uses get NoClassDefFoundError.
            CONTEXT = ModLoader.load(AutoRefillMod.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static MinecraftServer server() {
        MinecraftServer server = new MinecraftServer();
        // No namespace is given, so ResourceLocation files these under minecraft, which matches
        // the ids the tests use.
        for (String id : new String[] {"chests/simple_dungeon", "chests/end_city_treasure", "chests/abandoned_mineshaft"}) {
            server.m_278653_().tables.put(new ResourceLocation(id), new LootTable(new ItemStack(BREAD, 3)));
        }
        return server;
    }

    static ChestBlockEntity chest(ServerLevel level, int x, int z) {
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(x, 64, z));
        level.setBlockEntity(chest);
        return chest;
    }

    // with the tagger in hand
    static ServerPlayer player(ServerLevel level, int permission, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.permissionLevel = permission;
        player.setPos(x, 64, z);
        player.mainHand = new ItemStack(ModItems.STRUCTURE_CONTAINER_TAGGER.get(), 1);
        return player;
    }

    // what the tagger's screen sends, let in at the next tick
    static void save(MinecraftServer server, ServerPlayer player, BlockPos pos, String lootTable, int tier, boolean noRadius) {
        Minecraft.m_91087_().player = player;
        NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.SetLootTablePacket(pos, lootTable, tier, noRadius));
        server.tick();
    }

    // ticks until the ticker has scanned once more
    static void scan(MinecraftServer server) {
        // The first loop runs only while m_129921_ is below 199, so once it has reached 199 a call
        // adds just the 100 ticks of the second loop.
        while (server.m_129921_() < 199) {
            server.tick();
        }
        for (int i = 0; i < 100; i++) {
            server.tick();
        }
    }

    static RefillData data(ICapabilityProvider provider) {
        // A one-element array carries the value out of the lambda, which cannot assign a local.
        // When the capability is absent, null comes back, as LoadingTest expects for a plain
        // BlockEntity.
        RefillData[] data = new RefillData[1];
        provider.getCapability(RefillCapability.CAP).ifPresent(d -> data[0] = d);
        return data[0];
    }
}
