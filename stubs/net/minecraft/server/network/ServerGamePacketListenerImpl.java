// Stand-in for a player's server connection: records what is sent; its client's copy of the player receives payloads.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Player;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sentPackets = new ArrayList<>();
    public final Player clientPlayer = new Player(new ClientLevel());

    public void send(Packet<?> packet) { sentPackets.add(packet); }
}
