/*
 * Defines the mod's network channel and the three messages behind the loot table tagging screen.
 * The client asks with RequestLootTablesPacket, and the server answers with a sorted
 * LootTablesPacket, which the client hands to an open TaggerScreen. SetLootTablePacket then
 * carries the chosen position, table, tier and radius flag to the server. The server validates it
 * and writes these values into the block entity's persistent data and the level's RefillRegistry.
 * register must run on both sides before any of these messages is sent.
 */
package com.example.autorefill.network;

import com.example.autorefill.AutoRefillMod;
import com.example.autorefill.client.TaggerScreen;
import com.example.autorefill.item.ModItems;
import com.example.autorefill.registry.RefillRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Client and server must both report exactly this string, or the channel is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(AutoRefillMod.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids are handed out in call order as 0, 1 and 2. Adding or reordering registrations shifts
     * the ids, so both sides must register in the same order.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(packetId++, SetLootTablePacket.class,
                SetLootTablePacket::encode, SetLootTablePacket::decode, SetLootTablePacket::handle);
        CHANNEL.registerMessage(packetId++, RequestLootTablesPacket.class,
                RequestLootTablesPacket::encode, RequestLootTablesPacket::decode, RequestLootTablesPacket::handle);
        CHANNEL.registerMessage(packetId++, LootTablesPacket.class,
                LootTablesPacket::encode, LootTablesPacket::decode, LootTablesPacket::handle);
    }

    // Paket: Spieler fordert Liste aller verfügbaren LootTables an
    public static class RequestLootTablesPacket {
        public static void encode(RequestLootTablesPacket msg, FriendlyByteBuf buf) {
        }

        public static RequestLootTablesPacket decode(FriendlyByteBuf buf) {
            return new RequestLootTablesPacket();
        }

        public static void handle(RequestLootTablesPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // enqueueWork runs the body later on the main thread, while setPacketHandled below
            // runs at once on the network thread.
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player == null) return;

                // Senders who fail the m_20310_(2) check get no answer at all, not even an empty
                // list.
                if (!player.m_20310_(2)) {
                    return;
                }

                // Lade alle LootTables vom Server über LootDataManager
                List<String> lootTables = new ArrayList<>();
                Collection<ResourceLocation> lootTableSet = player.f_8924_.m_278653_()
                        .m_278706_(LootDataType.f_278413_);

                // The entries are turned into strings and sorted in natural string order, so
                // "minecraft:chests/a" comes before "minecraft:chests/b". They are then copied
                // into the mutable list.
                lootTables.addAll(lootTableSet.stream()
                        .map(ResourceLocation::toString)
                        .sorted(Comparator.naturalOrder())
                        .toList());

                // Sende die Liste zurück an den Client
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LootTablesPacket(lootTables));
            });
            ctx.setPacketHandled(true);
        }
    }

    // Paket: Server sendet Liste aller LootTables an Client
    public static class LootTablesPacket {
        /**
         * The list passed to the constructor is kept as is, not copied.
         */
        private final List<String> lootTables;

        public LootTablesPacket(List<String> lootTables) {
            this.lootTables = lootTables;
        }

        public static void encode(LootTablesPacket msg, FriendlyByteBuf buf) {
            // The count is written first, then each string, capped at 32767 characters. decode
            // reads in the same order, so the two methods must change together.
            buf.m_130130_(msg.lootTables.size());
            for (String table : msg.lootTables) {
                buf.m_130072_(table, 32767);
            }
        }

        public static LootTablesPacket decode(FriendlyByteBuf buf) {
            int size = buf.m_130242_();
            List<String> tables = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tables.add(buf.m_130136_(32767));
            }
            return new LootTablesPacket(tables);
        }

        public static void handle(LootTablesPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            ctx.enqueueWork(() -> {
                Screen currentScreen = Minecraft.m_91087_().f_91080_;
                // If the player closed or changed the screen before the reply arrived, the list is
                // simply dropped.
                if (currentScreen instanceof TaggerScreen screen) {
                    screen.setLootTables(msg.lootTables);
                }
            });
            ctx.setPacketHandled(true);
        }
    }

    public static class SetLootTablePacket {
        private final BlockPos pos;
        private final String lootTable;
        private final int tier;
        private final boolean noRadius;

        public SetLootTablePacket(BlockPos pos, String lootTable, int tier, boolean noRadius) {
            this.pos = pos;
            this.lootTable = lootTable;
            this.tier = tier;
            this.noRadius = noRadius;
        }

        /**
         * The field order is position, loot table, tier, radius flag; decode must read in exactly
         * this order.
         */
        public static void encode(SetLootTablePacket msg, FriendlyByteBuf buf) {
            buf.m_130064_(msg.pos);
            buf.m_130072_(msg.lootTable, 32767);
            buf.m_130130_(msg.tier);
            buf.writeBoolean(msg.noRadius);
        }

        public static SetLootTablePacket decode(FriendlyByteBuf buf) {
            // Java evaluates constructor arguments left to right, which is what makes these reads
            // line up with encode.
            return new SetLootTablePacket(buf.m_130135_(), buf.m_130136_(32767), buf.m_130242_(), buf.readBoolean());
        }

        /**
         * The checks run in order, and each returns before anything is written: a sender exists,
         * the sender passes m_20310_(2), the distance is in range, the tagger is in either hand, a
         * Container is at pos, and the table id parses.
         */
        public static void handle(SetLootTablePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player == null) return;

                if (!player.m_20310_(2)) {
                    return;
                }

                // The +0.5 offsets aim at the block's centre, so pos (10, 64, -3) is measured at
                // (10.5, 64.5, -2.5). Any result above 36.0 rejects the request.
                double dist = player.m_20275_(msg.pos.m_123341_() + 0.5, msg.pos.m_123342_() + 0.5, msg.pos.m_123343_() + 0.5);
                if (dist > 36.0) { // 6 Blöcke Reichweite
                    player.m_213846_(Component.m_237113_("§cDer Container ist zu weit entfernt."));
                    return;
                }

                boolean hasItem = player.m_21205_().m_150930_(ModItems.STRUCTURE_CONTAINER_TAGGER.get()) ||
                        player.m_21206_().m_150930_(ModItems.STRUCTURE_CONTAINER_TAGGER.get());
                if (!hasItem) {
                    return;
                }

                BlockEntity be = player.m_284548_().m_7702_(msg.pos);
                if (!(be instanceof Container)) {
                    player.m_213846_(Component.m_237113_("§cDieser Block ist kein Container."));
                    return;
                }

                // Surrounding whitespace sent by the client is stripped before parsing; a null
                // result from m_135820_ is treated as an invalid id.
                String lootTableString = msg.lootTable.trim();
                ResourceLocation loc = ResourceLocation.m_135820_(lootTableString);
                if (loc == null) {
                    player.m_213846_(Component.m_237113_("§cUngültige LootTable-ID."));
                    return;
                }

                be.getPersistentData().m_128379_("AutoRefillStructure", true);

                // Registriere den Container als AutoRefill-Structure in den Registry
                RefillRegistry registry = RefillRegistry.get(player.m_284548_());
                // The registry comes from the player's own ServerLevel, so the position is tracked
                // only in that level.
                registry.add(msg.pos);

                be.getPersistentData().m_128359_("AutoRefillLootTable", loc.toString());
                // Tier and noRadius are stored as received, with no range check on tier. The table
                // is stored as loc.toString(), not as the raw text.
                be.getPersistentData().m_128405_("AutoRefillTier", msg.tier);
                be.getPersistentData().m_128379_("AutoRefillNoRadius", msg.noRadius);
                be.m_6596_();
                player.m_213846_(Component.m_237113_("§aLootTable gespeichert: §f" + loc +
                        " §7| Stufe: §f" + msg.tier + " §7| Radius: §f" + (msg.noRadius ? "Ohne Radius" : "Mit Radius")));
            });
            ctx.setPacketHandled(true);
        }
    }
}
