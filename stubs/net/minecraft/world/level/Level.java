// Stand-in for Minecraft's Level: its entities, and the sounds played in it.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    protected final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public abstract boolean isClientSide();
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && !e.isRemoved() && e.getBoundingBox().intersects(area) && filter.test(e)).toList();
    }

    /**
     * This only records the event, while Minecraft broadcasts it to nearby players except the
     * given one.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }
}
