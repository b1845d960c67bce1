// Stand-in for Minecraft's MobEffectUtil.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffectUtil {
    public static Component formatDuration(MobEffectInstance effect, float durationFactor, float ticksPerSecond) {
        // Unlike Minecraft, this has no hours or infinite case.
        int seconds = (int) ((int) (effect.getDuration() * durationFactor) / ticksPerSecond);
        return Component.literal(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }
}
