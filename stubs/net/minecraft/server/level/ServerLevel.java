// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    @Override public boolean isClientSide() { return false; }
    public Entity getEntity(UUID uuid) { return entities.stream().filter(e -> !e.isRemoved() && e.getUUID().equals(uuid)).findFirst().orElse(null); }
}
