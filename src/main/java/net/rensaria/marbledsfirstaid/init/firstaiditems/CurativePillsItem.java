/*
 * Removes every effect that milk would cure, from the user or, while sneaking, from the living
 * entity looked at within 5 blocks. It uses the same two-step state as the other first-aid items:
 * use() stores a flag and a target UUID through VariableUtils and starts a 20-tick hold.
 * finishUsingItem() checks the target again, cures, applies a 100-tick cooldown and 2 durability,
 * and clears the state. When the last use breaks the stack, a pill bottle is handed back in its
 * place.
 */
package net.rensaria.marbledsfirstaid.init.firstaiditems;

import java.util.List;

import net.rensaria.marbledsfirstaid.event.ModSounds;
import net.rensaria.marbledsfirstaid.init.ModItems;
import net.rensaria.marbledsfirstaid.util.EntityUtils;
import net.rensaria.marbledsfirstaid.util.VariableUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.EffectCures;

public class CurativePillsItem extends Item {
	public CurativePillsItem(Properties properties) {
		super(properties);
	}

	/**
	 * Reach in blocks; cooldown and hold time in ticks, so 100 ticks is 5 seconds and 20 ticks is
	 * 1 second.
	 */
	double useDistance = 5D;
	int itemCooldown = 100;
	int useDuration = 20;

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ModSounds.playPillsUseSound(level, player);
		VariableUtils.setUsingFirstAidItem(player, true);
		// An empty target means the user, and resetting it here drops any target left from an
		// earlier use.
		VariableUtils.setEntityTargetUUID(player, "");

		String messageToDisplay = Component.translatable("item.marbledsfirstaid.usingon.desc1").getString();
		String targetToDisplay = Component.translatable("item.marbledsfirstaid.yourself.desc1").getString();

		// Only a sneaking player with an entity in reach aims at someone else.
		if (player.isShiftKeyDown()) {
			Entity target = EntityUtils.getLookedAtEntity(player, useDistance);
			if (target != null) {
				VariableUtils.setEntityTargetUUID(player, target.getStringUUID());
				targetToDisplay = target.getName().getString();
			}
		}

		player.displayClientMessage(Component.literal(messageToDisplay + targetToDisplay), true);

		// finishUsingItem follows only if the hold lasts the full use duration.
		return ItemUtils.startUsingInstantly(level, player, hand);
	}

	@Override
	public void releaseUsing(ItemStack itemstack, Level world, LivingEntity entity, int time){
		if(entity instanceof Player player){
			ModSounds.stopPillsUseSound(player);
		}
		ModSounds.stoppedUsingItem(world, (Player) entity);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if(entity instanceof Player player){
			boolean isUsingFirstAidItem = VariableUtils.isUsingFirstAidItem(player);
			String targetEntityUUID = VariableUtils.getEntityTargetUUID(player);
			Entity targetEntity = EntityUtils.getEntityByUUID(level, targetEntityUUID);
			// The crosshair is read again at completion and must still point at the stored target.
			Entity entityCurrentlyLookedAt = EntityUtils.getLookedAtEntity(player, useDistance);
			String entityCurrentlyLookedAtUUID = "";
			if (entityCurrentlyLookedAt != null) {
				entityCurrentlyLookedAtUUID = entityCurrentlyLookedAt.getStringUUID();
			}
			if (isUsingFirstAidItem) {
				if (targetEntityUUID.isEmpty()) {
					if (!level.isClientSide()) {
						// EffectCures.MILK selects the effects a milk bucket would clear, whether
						// helpful or harmful.
						player.removeEffectsCuredBy(EffectCures.MILK);
						player.getCooldowns().addCooldown(this, itemCooldown);
						player.awardStat(Stats.ITEM_USED.get(this));
						if (!player.getAbilities().instabuild) {
							// Both calls hit this stack, so each use costs 2 durability unless the
							// player is in creative mode.
							stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
							stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
						}
					}
				} else if (targetEntityUUID.equals(entityCurrentlyLookedAtUUID)) {
					// This runs only when the target is still looked at and is a living entity;
					// the cure itself runs on both sides.
					if(targetEntity instanceof LivingEntity livingEntity) {
					livingEntity.removeEffectsCuredBy(EffectCures.MILK);
					if (!level.isClientSide()) {
						player.getCooldowns().addCooldown(this, itemCooldown);
						player.awardStat(Stats.ITEM_USED.get(this));
						if (!player.getAbilities().instabuild) {
							stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
							stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
						}
					}
					}
				}
				// The flag and target are cleared whatever the outcome, so each attempt needs its
				// own use().
				VariableUtils.setUsingFirstAidItem(player, false);
				VariableUtils.setEntityTargetUUID(player, "");
			}
		}
		// Once the last use breaks the stack, the returned empty bottle takes its place in the hand;
		// on the client, or when uses remain, the same stack is kept.
		return stack.isEmpty() ? new ItemStack(ModItems.PILL_BOTTLE.get()) : stack;
	}

	@Override
	public UseAnim getUseAnimation(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// The hold length in ticks decides when finishUsingItem runs.
		return this.useDuration;
	}

	@Override
	public boolean isEnchantable(ItemStack stack) {
		// Enchanting is blocked both at the table and with books.
		return false;
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
		tooltipComponents.add(CommonComponents.EMPTY);
		tooltipComponents.add(Component.translatable("item.marbledsfirstaid.whenused.desc1").withStyle(ChatFormatting.GRAY));
		// Unlike the other items, here the blue style is applied to the description alone, not to
		// the leading space.
		tooltipComponents.add(CommonComponents.space().append(Component.translatable("item.marbledsfirstaid.curative_pills.desc1").withStyle(ChatFormatting.BLUE)));
	}
}
