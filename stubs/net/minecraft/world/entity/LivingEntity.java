// Stand-in for Minecraft's LivingEntity: health, effects, held items and item use ticked to its end.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.EffectCure;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health = 20;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedItemHand;
    private int useItemRemaining;

    protected LivingEntity(Level level, float width, float height, float eyeHeight) { super(level, width, height, eyeHeight); }

    public float getHealth() { return health; }
    /**
     * Max health is fixed at 20 here, while Minecraft reads the max-health attribute.
     */
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, 20)); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    @Override public boolean isPickable() { return !isRemoved(); }
    /**
     * This always replaces any existing effect and returns true, while Minecraft merges with an
     * existing effect and may refuse it.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public boolean removeEffectsCuredBy(EffectCure cure) { return effects.values().removeIf(effect -> effect.getCures().contains(cure)); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        usedItemHand = hand;
        useItemRemaining = useItem.getUseDuration(this);
    }

    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
        useItem = ItemStack.EMPTY;
    }

    public void tick() {
        if (isUsingItem() && getItemInHand(usedItemHand).getItem() != useItem.getItem()) useItem = ItemStack.EMPTY;
        if (isUsingItem() && --useItemRemaining == 0) {
            setItemInHand(usedItemHand, useItem.finishUsingItem(level(), this));
            useItem = ItemStack.EMPTY;
        }
    }
}
