/*
 * Heals 3 health to either the user or, while sneaking, the living entity under the crosshair
 * within 5 blocks. use() stores two values on the player through VariableUtils: a flag marking a
 * first-aid use and the target's UUID, where an empty UUID means the user. It then shows whom the
 * item is used on and starts a 10-tick hold. finishUsingItem() reads those values back, applies
 * the heal, cooldown, stat, durability loss and advancement, and then clears them. A cancelled
 * hold leaves the values as they were, but the next use() resets them.
 */
package net.rensaria.marbledsfirstaid.init.firstaiditems;

import java.util.List;

import net.rensaria.marbledsfirstaid.event.ModSounds;
import net.rensaria.marbledsfirstaid.init.ModItems;
import net.rensaria.marbledsfirstaid.util.EntityUtils;
import net.rensaria.marbledsfirstaid.util.VariableUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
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

public class BandaidBoxItem extends Item {
	public BandaidBoxItem(Properties properties) {
		super(properties);
	}

	/**
	 * Reach in blocks, heal in health points (3 is a heart and a half), cooldown and hold time in
	 * ticks.
	 */
	double useDistance = 5D;
	int healAmount = 3;
	int itemCooldown = 30;
	int useDuration = 10;

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ModSounds.playBandaidUseSound(level, player);
		VariableUtils.setUsingFirstAidItem(player, true);
		// Clearing the target first means a target stored by an earlier use never carries over,
		// and an empty value selects self-healing.
		VariableUtils.setEntityTargetUUID(player, "");

		String messageToDisplay = Component.translatable("item.marbledsfirstaid.usingon.desc1").getString();
		String targetToDisplay = Component.translatable("item.marbledsfirstaid.yourself.desc1").getString();

		// Without sneaking, or with no entity in reach, the item stays aimed at the user.
		if (player.isShiftKeyDown()) {
			Entity target = EntityUtils.getLookedAtEntity(player, useDistance);
			if (target != null) {
				VariableUtils.setEntityTargetUUID(player, target.getStringUUID());
				targetToDisplay = target.getName().getString();
			}
		}

		// Passing true shows the text on the action bar instead of in chat.
		player.displayClientMessage(Component.literal(messageToDisplay + targetToDisplay), true);

		// The hold starts at once; finishUsingItem runs only after getUseDuration ticks of
		// holding.
		return ItemUtils.startUsingInstantly(level, player, hand);
	}

	@Override
	public void releaseUsing(ItemStack itemstack, Level world, LivingEntity entity, int time){
		if(entity instanceof Player player){
			ModSounds.stopBandaidUseSound(player);
		}
		ModSounds.stoppedUsingItem(world, (Player) entity);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if(entity instanceof Player player) {
			boolean isUsingFirstAidItem = VariableUtils.isUsingFirstAidItem(player);
			String targetEntityUUID = VariableUtils.getEntityTargetUUID(player);
			Entity targetEntity = EntityUtils.getEntityByUUID(level, targetEntityUUID);
			// The look is checked again at completion, so a stored target only counts if it is
			// still under the crosshair.
			Entity entityCurrentlyLookedAt = EntityUtils.getLookedAtEntity(player, useDistance);
			String entityCurrentlyLookedAtUUID = "";
			if (entityCurrentlyLookedAt != null) {
				entityCurrentlyLookedAtUUID = entityCurrentlyLookedAt.getStringUUID();
			}
			// The flag is only true after use() has run, which keeps a completion without a
			// matching use() from doing anything.
			if (isUsingFirstAidItem) {
				if (targetEntityUUID.isEmpty()) {
					if (!level.isClientSide()) {
						player.heal(healAmount);
						player.getCooldowns().addCooldown(this, itemCooldown);
						player.awardStat(Stats.ITEM_USED.get(this));
						if (!player.getAbilities().instabuild) {
							// Both calls damage this same stack, so each use costs 2 durability;
							// players in creative mode pay nothing.
							stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
							stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
						}
					}
					// The advancement is completed by awarding each remaining criterion, and it is
					// skipped if that ID is not loaded.
					if(entity instanceof ServerPlayer serverplayer){
						AdvancementHolder advancement = serverplayer.server.getAdvancements().get(
								ResourceLocation.fromNamespaceAndPath("marbledsfirstaid", "marbleds_first_aid/tis_but_a_scratch"));
						if (advancement != null) {
							AdvancementProgress progress = serverplayer.getAdvancements().getOrStartProgress(advancement);
							if (!progress.isDone()) {
								for (String criteria : progress.getRemainingCriteria()) {
									serverplayer.getAdvancements().award(advancement, criteria);
								}
							}
						}
					}
				} else if (targetEntityUUID.equals(entityCurrentlyLookedAtUUID)) {
					// This branch runs when the stored UUID matches the entity looked at now. If
					// the player looked away or the target is gone, nothing is healed or spent.
					// Unlike the self branch, the heal here also runs on the client side.
					if (targetEntity instanceof LivingEntity livingEntity) {
						livingEntity.heal(healAmount);
						if (!level.isClientSide()) {
							player.getCooldowns().addCooldown(this, itemCooldown);
							player.awardStat(Stats.ITEM_USED.get(this));
							if (!player.getAbilities().instabuild) {
								stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
								stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
							}
						}
						if(entity instanceof ServerPlayer serverplayer){
							AdvancementHolder advancement = serverplayer.server.getAdvancements().get(
									ResourceLocation.fromNamespaceAndPath("marbledsfirstaid", "marbleds_first_aid/medic"));
							if (advancement != null) {
								AdvancementProgress progress = serverplayer.getAdvancements().getOrStartProgress(advancement);
								if (!progress.isDone()) {
									for (String criteria : progress.getRemainingCriteria()) {
										serverplayer.getAdvancements().award(advancement, criteria);
									}
								}
							}
						}
					}
				}
				// The state is reset in every branch, so a missed target needs a fresh use()
				// before it can be tried again.
				VariableUtils.setUsingFirstAidItem(player, false);
				VariableUtils.setEntityTargetUUID(player, "");
			}
		}
		// The same stack is returned, and it is empty once its last use has broken it.
		return stack;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
		// A bandaid counts as repair material, and other repair rules from the superclass still
		// apply.
		return repairCandidate.is(ModItems.BANDAID.get()) || super.isValidRepairItem(stack, repairCandidate);
	}

	@Override
	public UseAnim getUseAnimation(ItemStack stack) {
		// BOW gives the held, drawn-back pose for the whole hold.
		return UseAnim.BOW;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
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
		// The tooltip shows a blank line, a grey heading, then an indented blue description.
		tooltipComponents.add(CommonComponents.EMPTY);
		tooltipComponents.add(Component.translatable("item.marbledsfirstaid.whenused.desc1").withStyle(ChatFormatting.GRAY));
		tooltipComponents.add(CommonComponents.space().append(Component.translatable("item.marbledsfirstaid.bandaid.desc1")).withStyle(ChatFormatting.BLUE));
	}
}
