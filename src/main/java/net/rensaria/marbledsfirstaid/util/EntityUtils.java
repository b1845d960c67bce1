/*
 * Finds entities relative to a player: either the one the player's look ray hits within a reach
 * distance, or one matched by a UUID string in a given level. Both lookups return null when
 * nothing matches, including malformed UUID text and levels that are neither server nor client
 * levels.
 */
package net.rensaria.marbledsfirstaid.util;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class EntityUtils {

    public static Entity getLookedAtEntity(Player player, double reach) {
        Vec3 eyePos = player.getEyePosition(1.0F);
        Vec3 lookVec = player.getLookAngle();
        // The ray ends at the eye position plus the look vector times reach, so a reach of 4 ends
        // four blocks ahead of the eyes.
        Vec3 reachVec = eyePos.add(lookVec.scale(reach));

        // Expand the player's bounding box along the look direction within reach
        AABB boundingBox = player.getBoundingBox()
                .expandTowards(lookVec.scale(reach))
                .inflate(1.0, 1.0, 1.0);

        // Get the entity hit result within the expanded bounding box
        EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(
                player, // Shooter
                eyePos, // Start position
                reachVec, // End position
                boundingBox, // Search area
                entity -> !entity.isSpectator() && entity.isPickable() && entity != player, // Filter
                reach * reach // Max distance squared to prevent looking at entities too far
        );

        // With no entity along the segment, or none nearer than reach, the hit result is null, and
        // null is returned.
        return hitResult != null ? hitResult.getEntity() : null;
    }

    public static Entity getEntityByUUID(Level world, String uuidString) {
        UUID uuid;
        try {
            uuid = UUID.fromString(uuidString);
        } catch (IllegalArgumentException e) {
            System.out.println("Invalid Entity UUID");
            return null;
        }

        // Server levels look the UUID up directly, while client levels are searched by scanning
        // the entities they render, one by one.
        if (world instanceof ServerLevel serverLevel) {
            return serverLevel.getEntity(uuid);
        } else if (world instanceof ClientLevel clientLevel) {
            for (var entity : clientLevel.entitiesForRendering()) {
                if (entity.getUUID().equals(uuid))
                    return entity;
            }
            return null;
        }

        return null;
    }

}
