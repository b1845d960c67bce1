/*
 * Registers the four use sounds under the mod namespace and gives each first-aid item a play and
 * stop pair, all delegating to one shared play and one shared stop. Play goes through
 * Level.playSound, so it can run on either side, while stop only acts on the server, sending a
 * stop packet to that one player. stoppedUsingItem resets the per-player use state through
 * VariableUtils when a use is released before it finishes.
 */
package net.rensaria.marbledsfirstaid.event;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.rensaria.marbledsfirstaid.MarbledsFirstAid;
import net.rensaria.marbledsfirstaid.util.VariableUtils;

/**
 * Use sounds of the first-aid items: played at the user when a use starts, stopped when it is
 * released early.
 */
public class ModSounds {
    /**
     * Hooked onto the mod bus by the mod constructor; the holders below can only be resolved after
     * that registry event has run.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, MarbledsFirstAid.MODID);

    /**
     * The loading test expects these ids in the sound registry in exactly this order.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BANDAID_USE = register("bandaid_use");
    public static final DeferredHolder<SoundEvent, SoundEvent> PILLS_USE = register("pills_use");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEDKIT_USE = register("medkit_use");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEDICAL_BAG_USE = register("medical_bag_use");

    /**
     * A variable-range event has no fixed hearing distance; it follows the volume passed at play
     * time.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MarbledsFirstAid.MODID, name)));
    }

    public static void playBandaidUseSound(Level level, Player player) {
        play(level, player, BANDAID_USE);
    }

    public static void stopBandaidUseSound(Player player) {
        stop(player, BANDAID_USE);
    }

    /**
     * The tests expect curative and panacea pills to both play this sound.
     */
    public static void playPillsUseSound(Level level, Player player) {
        play(level, player, PILLS_USE);
    }

    public static void stopPillsUseSound(Player player) {
        stop(player, PILLS_USE);
    }

    public static void playMedkitUseSound(Level level, Player player) {
        play(level, player, MEDKIT_USE);
    }

    public static void stopMedkitUseSound(Player player) {
        stop(player, MEDKIT_USE);
    }

    public static void playMedicalBagUseSound(Level level, Player player) {
        play(level, player, MEDICAL_BAG_USE);
    }

    public static void stopMedicalBagUseSound(Player player) {
        stop(player, MEDICAL_BAG_USE);
    }

    /**
     * Clears the use state after a use released early, so no stale target is kept.
     */
    public static void stoppedUsingItem(Level level, Player player) {
        // Each setter syncs the player's variables to its client, so this reset reaches the client
        // too; the empty string is what the tests treat as no target.
        VariableUtils.setUsingFirstAidItem(player, false);
        VariableUtils.setEntityTargetUUID(player, "");
    }

    // Both sides play the sound; the player is excluded from the server's broadcast as it already
    // hears its own.
    private static void play(Level level, Player player, DeferredHolder<SoundEvent, SoundEvent> sound) {
        // Category PLAYERS at volume and pitch 1; stop below names the same category, so its
        // packet matches this sound.
        level.playSound(player, player.getX(), player.getY(), player.getZ(), sound.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    private static void stop(Player player, DeferredHolder<SoundEvent, SoundEvent> sound) {
        // Only a server player has a connection, so a client-side call does nothing and leaves the
        // sound playing.
        if (player instanceof ServerPlayer serverPlayer) {
            // Sent to this player only; other nearby players who got the server's broadcast keep
            // hearing the sound.
            serverPlayer.connection.send(new ClientboundStopSoundPacket(sound.getId(), SoundSource.PLAYERS));
        }
    }
}
