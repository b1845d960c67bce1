// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("effect.minecraft.regeneration"));
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect("effect.minecraft.poison"));
}
