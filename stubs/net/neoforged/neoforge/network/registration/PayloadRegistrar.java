// Stand-in for NeoForge's PayloadRegistrar: keeps each client-bound payload's codec and handler by type.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {}
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> CLIENTBOUND = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> reader, IPayloadHandler<T> handler) {
        // A repeated payload type silently replaces its earlier entry here, while NeoForge rejects
        // duplicate registrations.
        CLIENTBOUND.put(type, new Registration<>(reader, handler));
        return this;
    }
}
