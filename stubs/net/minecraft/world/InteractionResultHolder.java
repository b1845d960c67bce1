// Stand-in for Minecraft's InteractionResultHolder.
package net.minecraft.world;

/**
 * Keeps no result, unlike Minecraft.
 */
public record InteractionResultHolder<T>(T getObject) {
    public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>(object); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(object); }
}
