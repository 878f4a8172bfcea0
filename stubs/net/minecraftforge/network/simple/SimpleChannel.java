// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: one client, in the same process
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Function<FriendlyByteBuf, ?>> decoders = new HashMap<>();
    private final Map<Class<?>, BiConsumer<Object, FriendlyByteBuf>> encoders = new HashMap<>();
    private final Map<Integer, BiConsumer<Object, Supplier<NetworkEvent.Context>>> handlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        ids.put(type, id);
        encoders.put(type, (BiConsumer<Object, FriendlyByteBuf>) encoder);
        decoders.put(id, decoder);
        handlers.put(id, (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler);
    }

    /**
     * Runs the handler at once in this process, where Forge sends the packet over the network.
     */
    public void sendToServer(Object message) { deliver(message, Minecraft.m_91087_().player); }
    /**
     * Ignores the target; Forge sends only to the clients it names.
     */
    public void send(PacketDistributor.PacketTarget target, Object message) { deliver(message, null); }

    // encoded, decoded and handed to the receiving side's handler
    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        int id = ids.get(message.getClass());
        buf.m_130130_(id);
        encoders.get(message.getClass()).accept(message, buf);
        id = buf.m_130242_();
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        handlers.get(id).accept(decoders.get(id).apply(buf), () -> context);
    }
}
