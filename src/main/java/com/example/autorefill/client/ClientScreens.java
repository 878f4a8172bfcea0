/*
 * Asks the server for the loot table IDs, then opens a TaggerScreen for the given block position
 * without waiting for the reply.
 */
package com.example.autorefill.client;

import com.example.autorefill.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class ClientScreens {
    public static void openTaggerScreen(BlockPos pos) {
        NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.RequestLootTablesPacket());
        Minecraft.m_91087_().m_91152_(new TaggerScreen(pos));
    }
}
