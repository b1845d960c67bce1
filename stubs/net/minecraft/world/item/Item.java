// Stand-in for Minecraft's Item, with NeoForge's stack-aware extensions.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    private final int maxDamage;

    public Item(Properties properties) { this.maxDamage = properties.maxDamage; }

    @Override public Item asItem() { return this; }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
    public int getMaxDamage(ItemStack stack) { return maxDamage; }
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) { return false; }
    public boolean isEnchantable(ItemStack stack) { return maxDamage > 0; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {}
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        private int maxDamage;

        /**
         * This sets only max damage, while Minecraft also limits the stack to one.
         */
        public Properties durability(int maxDamage) { this.maxDamage = maxDamage; return this; }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = () -> 20.0F;
        float tickRate();
    }
}
