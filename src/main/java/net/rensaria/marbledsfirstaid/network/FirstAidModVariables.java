/*
 * Keeps each player's use state, a flag for an ongoing first-aid use and the target entity's UUID
 * as a string, as a NeoForge data attachment, and mirrors it to the owning client.
 * syncPlayerVariables sends the whole state as a PlayerVariablesSyncMessage, a payload registered
 * here for the client direction. On the client, handleData overwrites both fields of the local
 * player's attachment, so after each sync the two sides hold the same values.
 */
package net.rensaria.marbledsfirstaid.network;

import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.rensaria.marbledsfirstaid.MarbledsFirstAid;

/**
 * Per-player use state of the first-aid items, attached to each player and synced to its client.
 */
@EventBusSubscriber(modid = MarbledsFirstAid.MODID, bus = EventBusSubscriber.Bus.MOD)
public class FirstAidModVariables {
    /**
     * Hooked onto the mod bus in the mod constructor; PLAYER_VARIABLES resolves only after that.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, MarbledsFirstAid.MODID);

    public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES =
            ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.builder(PlayerVariables::new).build());

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Registered for the client direction only, so the state flows from server to client and
        // never back.
        event.registrar("1").playToClient(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
    }

    public static class PlayerVariables {
        public boolean usingFirstAidItem = false;
        public String entityTarget = "";

        public void syncPlayerVariables(Entity entity) {
            // Only a server player can be sent to; for any other entity, including a client's own
            // player, the call does nothing.
            if (entity instanceof ServerPlayer serverPlayer) {
                PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(usingFirstAidItem, entityTarget));
            }
        }
    }

    /**
     * On the wire the boolean comes first and then the UTF-8 string, in the order listed in the
     * composite codec; decoding rebuilds the record through its constructor in that same order.
     */
    public record PlayerVariablesSyncMessage(boolean usingFirstAidItem, String entityTarget) implements CustomPacketPayload {
        public static final Type<PlayerVariablesSyncMessage> TYPE =
                new Type<>(ResourceLocation.fromNamespaceAndPath(MarbledsFirstAid.MODID, "player_variables_sync"));
        public static final StreamCodec<ByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.BOOL, PlayerVariablesSyncMessage::usingFirstAidItem,
                ByteBufCodecs.STRING_UTF8, PlayerVariablesSyncMessage::entityTarget,
                PlayerVariablesSyncMessage::new);

        @Override
        public Type<PlayerVariablesSyncMessage> type() {
            return TYPE;
        }

        public static void handleData(PlayerVariablesSyncMessage message, IPayloadContext context) {
            // context.player() is the receiving client's player; getData creates its attachment if
            // none exists yet.
            PlayerVariables variables = context.player().getData(PLAYER_VARIABLES);
            variables.usingFirstAidItem = message.usingFirstAidItem();
            variables.entityTarget = message.entityTarget();
        }
    }
}
