// Stand-in for Minecraft's MobEffectInstance; cured by milk, NeoForge's default cure.
package net.minecraft.world.effect;

import java.util.Set;
import net.minecraft.core.Holder;
import net.neoforged.neoforge.common.*;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration, amplifier;

    /**
     * Ambient, visible and showIcon are ignored, and the duration never counts down, unlike
     * Minecraft.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public String getDescriptionId() { return effect.value().getDescriptionId(); }
    public Set<EffectCure> getCures() { return Set.of(EffectCures.MILK); }
}
