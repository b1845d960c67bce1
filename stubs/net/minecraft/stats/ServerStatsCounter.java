// Stand-in for Minecraft's ServerStatsCounter.
package net.minecraft.stats;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public void increment(Player player, Stat<?> stat, int amount) { values.merge(stat, amount, Integer::sum); }
    public int getValue(Stat<?> stat) { return values.getOrDefault(stat, 0); }
}
