// Stand-in for Minecraft's Entity: level, position, look, box, UUID and data attachments.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private final Level level;
    private final float width, height, eyeHeight;
    private final UUID uuid = UUID.randomUUID();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private double x, y, z;
    private float yRot, xRot;
    private boolean shiftKeyDown, removed;

    protected Entity(Level level, float width, float height, float eyeHeight) { this.level = level; this.width = width; this.height = height; this.eyeHeight = eyeHeight; }

    public Level level() { return level; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /**
     * partialTick is ignored here, while Minecraft interpolates from the last tick's position.
     */
    public Vec3 getEyePosition(float partialTick) { return new Vec3(x, y + eyeHeight, z); }
    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public boolean isSpectator() { return false; }
    public boolean isPickable() { return false; }
    public UUID getUUID() { return uuid; }
    public String getStringUUID() { return uuid.toString(); }
    /**
     * The key comes from the class name, while Minecraft uses the entity type, and players their
     * profile name.
     */
    public Component getName() { return Component.translatable("entity.minecraft." + getClass().getSimpleName().toLowerCase()); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), AttachmentType::createDefault); }
}
