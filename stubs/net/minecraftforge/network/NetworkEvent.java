// Stand-in for Forge's net.minecraftforge.network.NetworkEvent
package net.minecraftforge.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }
        public ServerPlayer getSender() { return sender; }

        // runs on the receiving side at its next tick
        public void enqueueWork(Runnable work) { MinecraftServer.WORK.add(work); }

        public void setPacketHandled(boolean handled) {
        }
    }
}
