/*
 * Base class for the tests. The mod is loaded and a server is created once per test class. Each
 * test instance gets its own level with a player added to it. Helpers place a cow, put a stack in
 * the main hand and start its use, advance the player tick by tick, and check that the per-player
 * use state is back to its defaults.
 */
package net.rensaria.marbledsfirstaid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.StandInLoader;
import net.rensaria.marbledsfirstaid.util.VariableUtils;
import org.junit.jupiter.api.BeforeAll;

/** The mod loaded as the game loads it, a server, and a player at the origin looking along +z. */
abstract class GameTest {
    static MinecraftServer server;
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(server, level);
    { level.addFreshEntity(player); }

    @BeforeAll
    static void loadMod() throws Exception {
        StandInLoader.load();
        server = new MinecraftServer();
    }

    /** A cow with 5 health on the player's eye line. */
    Cow cowAt(double distance) {
        Cow cow = new Cow(level);
        cow.moveTo(0, 0.5, distance, 0, 0);
        cow.setHealth(5);
        level.addFreshEntity(cow);
        return cow;
    }

    ItemStack use(ItemStack stack, int ticks) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Starts the use once; the returned stack is whatever is in hand after the ticks, which
        // may be a pill bottle or empty.
        stack.use(level, player, InteractionHand.MAIN_HAND);
        return tick(ticks);
    }

    ItemStack tick(int ticks) {
        for (int i = 0; i < ticks; i++) player.tick();
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    ItemStack useFully(ItemStack stack) {
        // Ticks for exactly the item's use duration, so the use should end on the last tick.
        return use(stack, stack.getUseDuration(player));
    }

    static ItemStack stack(ItemLike item) {
        return new ItemStack(item);
    }

    void assertStateCleared() {
        // The reset state prints as "false " because the target is the empty string.
        assertEquals("false ", VariableUtils.isUsingFirstAidItem(player) + " " + VariableUtils.getEntityTargetUUID(player));
    }
}
