// Stand-in for Minecraft's ProjectileUtil: the nearest entity whose box the segment crosses, within the squared distance.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public class ProjectileUtil {
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB area, Predicate<Entity> filter, double maxDistanceSqr) {
        Entity nearest = null;
        double nearestSqr = maxDistanceSqr;
        for (Entity entity : shooter.level().getEntities(shooter, area, filter)) {
            Optional<Vec3> hit = entity.getBoundingBox().clip(start, end);
            if (hit.isPresent() && start.distanceToSqr(hit.get()) <= nearestSqr) {
                nearest = entity;
                nearestSqr = start.distanceToSqr(hit.get());
            }
        }
        // The hit point is not kept, while Minecraft's result also carries where the box was
        // crossed.
        return nearest == null ? null : new EntityHitResult(nearest);
    }
}
