// Stand-in for Minecraft's ItemStack: count and damage; it breaks at its item's max damage.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private int count, damage;

    public ItemStack(ItemLike item) { this.item = item == null ? null : item.asItem(); this.count = item == null ? 0 : 1; }

    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public void shrink(int amount) { count -= amount; }
    /**
     * Count resets to one and damage to zero, while Minecraft's copy keeps both.
     */
    public ItemStack copy() { return new ItemStack(item); }
    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item.getMaxDamage(this); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return item.use(level, player, hand); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return item.finishUsingItem(this, level, entity); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { item.releaseUsing(this, level, entity, timeLeft); }
    public int getUseDuration(LivingEntity entity) { return item.getUseDuration(this, entity); }
    @Override public String toString() { return count + " " + item; }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Unlike Minecraft, there is no creative or enchantment check here.
        if (entity.level().isClientSide() || getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }
}
