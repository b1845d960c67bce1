// Stand-in for NeoForge's PacketDistributor: encodes a payload with its registered codec, then decodes it and runs its handler for the player's client.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToPlayer(ServerPlayer player, T payload) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.CLIENTBOUND.get(payload.type());
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, payload);
        // Handled at once here; NeoForge sends it across the network.
        registration.handler().handle(registration.codec().decode(buffer), () -> player.connection.clientPlayer);
    }
}
