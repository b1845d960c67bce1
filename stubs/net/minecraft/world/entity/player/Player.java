// Stand-in for Minecraft's Player: cooldowns and abilities; stats and messages are kept by ServerPlayer.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level, 0.6F, 1.8F, 1.62F); }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public Abilities getAbilities() { return abilities; }
    public void awardStat(Stat<?> stat) {}
    public void displayClientMessage(Component message, boolean actionBar) {}
    @Override public void tick() { super.tick(); cooldowns.tick(); }
}
