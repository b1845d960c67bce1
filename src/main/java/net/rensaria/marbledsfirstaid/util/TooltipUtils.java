package net.rensaria.marbledsfirstaid.util;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;

public class TooltipUtils {

    /**
     * Adds one blue line per effect: its name, its potency above level I, and its duration scaled
     * by durationFactor as (mm:ss) at the given tick rate.
     */
    public static void addFirstAidTooltip(List<MobEffectInstance> effects, Consumer<Component> tooltipAdder, float durationFactor, float tickRate) {
        for (MobEffectInstance effect : effects) {
            MutableComponent line = Component.translatable(effect.getDescriptionId());
            if (effect.getAmplifier() > 0) {
                line = Component.translatable("potion.withAmplifier", line, Component.translatable("potion.potency." + effect.getAmplifier()));
            }
            // The shown duration is the effect's ticks times durationFactor over tickRate. For
            // example, 1200 ticks at a factor of 1 and 20 ticks a second shows 01:00.
            line = Component.translatable("potion.withDuration", line, MobEffectUtil.formatDuration(effect, durationFactor, tickRate));
            // The leading space indents each effect under the "When used:" header.
            tooltipAdder.accept(CommonComponents.space().append(line.withStyle(ChatFormatting.BLUE)));
        }
    }
}
