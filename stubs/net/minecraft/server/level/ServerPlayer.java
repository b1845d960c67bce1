// Stand-in for Minecraft's ServerPlayer: its advancements, stats and connection.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.*;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level); this.server = server; }

    public PlayerAdvancements getAdvancements() { return advancements; }
    public ServerStatsCounter getStats() { return stats; }
    @Override public void awardStat(Stat<?> stat) { stats.increment(this, stat, 1); }
    @Override public void displayClientMessage(Component message, boolean actionBar) { connection.send(new ClientboundSystemChatPacket(message, actionBar)); }
}
