/*
 * Implements a medical bag that, after a long hold, heals either its user or a living entity the
 * user picked by sneaking and looking at it. use stores per-player state through VariableUtils (an
 * in-use flag and a target UUID, where empty means self), shows who is being treated and starts
 * the hold. finishUsingItem reads that state, applies healing, regeneration, cooldown, a stat,
 * durability loss and an advancement, then clears the state. releaseUsing only stops sounds when
 * the hold is cut short, and the tooltip is built from the same regeneration values the item
 * applies.
 */
package net.rensaria.marbledsfirstaid.init.firstaiditems;

import java.util.List;

import net.rensaria.marbledsfirstaid.event.ModSounds;
import net.rensaria.marbledsfirstaid.util.EntityUtils;
import net.rensaria.marbledsfirstaid.util.TooltipUtils;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

public class MedicalBagItem extends Item {
	public MedicalBagItem(Properties properties) {
		super(properties);
	}
	/**
	 * Reach in blocks for choosing a target. It is checked again in finishUsingItem, so the target
	 * must still be within reach and under the crosshair when the hold ends.
	 */
	double useDistance = 5;
	/**
	 * Health points restored; 8 points is four hearts.
	 */
	int healAmount = 8;
	/**
	 * Ticks before the bag can be used again: 240 ticks is 12 seconds at 20 ticks per second.
	 */
	int itemCooldown = 240;
	/**
	 * Ticks the button must be held before finishUsingItem runs: 270 ticks is 13.5 seconds.
	 */
	int useDuration = 270;
	/**
	 * Regeneration length in ticks, so 1200 is 60 seconds; the amplifier of 0 on the next line
	 * gives level I.
	 */
	int regenDuration = 1200;
	int regenAmp = 0;

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ModSounds.playMedicalBagUseSound(level, player);
		// Marks the player as mid-use and wipes any leftover target, so the finish defaults to
		// self-use unless the sneak branch below records someone.
		VariableUtils.setUsingFirstAidItem(player, true);
		VariableUtils.setEntityTargetUUID(player, "");

		String messageToDisplay = Component.translatable("item.marbledsfirstaid.usingon.desc1").getString();
		String targetToDisplay = Component.translatable("item.marbledsfirstaid.yourself.desc1").getString();
		// Only sneaking selects another entity. If nothing is in reach, the message still says
		// yourself and the UUID stays empty, which means self-treatment.
		if (player.isShiftKeyDown()) {
			Entity target = EntityUtils.getLookedAtEntity(player, useDistance);
			if (target != null) {
				VariableUtils.setEntityTargetUUID(player, target.getStringUUID());
				targetToDisplay = target.getName().getString();
			}
		}
		// The true flag sends the text to the action bar instead of chat.
		player.displayClientMessage(Component.literal(messageToDisplay + targetToDisplay), true);
		// Starts the hold. The game calls finishUsingItem after getUseDuration ticks, or
		// releaseUsing if the button is let go first.
		return ItemUtils.startUsingInstantly(level, player, hand);
	}

	@Override
	public void releaseUsing(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		if (entity instanceof Player player) {
			// An early release only stops the looping sound; no healing, cooldown or wear is
			// applied.
			ModSounds.stopMedicalBagUseSound(player);
		}
		ModSounds.stoppedUsingItem(world, (Player) entity);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if (entity instanceof Player player) {
			boolean isUsingFirstAidItem = VariableUtils.isUsingFirstAidItem(player);
			String targetEntityUUID = VariableUtils.getEntityTargetUUID(player);

			// The recorded target must still be the entity under the crosshair at this moment, or
			// the else-if below does nothing.
			Entity targetEntity = EntityUtils.getEntityByUUID(level, targetEntityUUID);
			Entity entityCurrentlyLookedAt = EntityUtils.getLookedAtEntity(player, useDistance);
			String entityCurrentlyLookedAtUUID = "";
			if (entityCurrentlyLookedAt != null) {
				entityCurrentlyLookedAtUUID = entityCurrentlyLookedAt.getStringUUID();
			}

			// If no use was started here, the flag is false and nothing happens, including the
			// reset at the end.
			if (isUsingFirstAidItem) {
				// Self-use. The three false flags on the effect give regeneration with no ambient
				// marker, particles or icon, and everything in this block runs on the server only.
				if (targetEntityUUID.isEmpty()) {
					if (!level.isClientSide()) {
						player.heal(healAmount);
						player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, regenDuration, regenAmp, false, false, false));
						player.getCooldowns().addCooldown(this, itemCooldown);
						player.awardStat(Stats.ITEM_USED.get(this));

						// Players in creative mode lose no durability.
						if (!player.getAbilities().instabuild) {
							stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
							stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
						}
					}
					if (entity instanceof ServerPlayer serverplayer) {
						// Awarding every remaining criterion completes the advancement at once.
						// This is skipped when the advancement is not loaded or is already done.
						AdvancementHolder advancement = serverplayer.server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath("marbledsfirstaid", "marbleds_first_aid/tis_but_a_scratch"));
						if (advancement != null) {
							AdvancementProgress progress = serverplayer.getAdvancements().getOrStartProgress(advancement);
							if (!progress.isDone()) {
								for (String criteria : progress.getRemainingCriteria())
									serverplayer.getAdvancements().award(advancement, criteria);
							}
						}
					}
				}
				else if (targetEntityUUID.equals(entityCurrentlyLookedAtUUID)) {
					// A non-living target gets nothing, and neither does a target the player
					// looked away from. In both cases the user gets no cooldown or wear, though
					// the state is still cleared below.
					if (targetEntity instanceof LivingEntity livingEntity) {
						livingEntity.heal(healAmount);
						livingEntity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, regenDuration, regenAmp, false, false, false));

						// The heal and effect above run on both sides, but cooldown, stat and
						// durability run only on the server.
						if (!level.isClientSide()) {
							player.getCooldowns().addCooldown(this, itemCooldown);
							player.awardStat(Stats.ITEM_USED.get(this));

							if (!player.getAbilities().instabuild) {
								stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
								stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
							}
						}
						if (entity instanceof ServerPlayer serverplayer) {
							// Treating another entity grants a different advancement from
							// self-use.
							AdvancementHolder advancement = serverplayer.server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath("marbledsfirstaid", "marbleds_first_aid/medic"));
							if (advancement != null) {
								AdvancementProgress progress = serverplayer.getAdvancements().getOrStartProgress(advancement);
								if (!progress.isDone()) {
									for (String criteria : progress.getRemainingCriteria())
										serverplayer.getAdvancements().award(advancement, criteria);
								}
							}
						}
					}
				}

				// After this reset, a later finish without a fresh use call falls through every
				// branch.
				VariableUtils.setUsingFirstAidItem(player, false);
				VariableUtils.setEntityTargetUUID(player, "");
			}
		}
		return stack;
	}

	@Override
	public UseAnim getUseAnimation(ItemStack itemstack) {
		// Shows the bow-drawing pose while the bag is held.
		return UseAnim.BOW;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return useDuration;
	}

	@Override
	public boolean isEnchantable(ItemStack pStack) {
		// Together with isBookEnchantable, blocks both the enchanting table and enchanted books.
		return false;
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
		// Builds the same regeneration instance that finishUsingItem applies, so the tooltip's
		// duration and level match; change both places together.
		List<MobEffectInstance> listRegen = List.of(
				new MobEffectInstance(MobEffects.REGENERATION, regenDuration, regenAmp, false, false, false));

		tooltipComponents.add(Component.empty());
		tooltipComponents.add(Component.translatable("item.marbledsfirstaid.whenused.desc1").withStyle(ChatFormatting.GRAY));
		tooltipComponents.add(CommonComponents.space().append(Component.translatable("item.marbledsfirstaid.medical_bag.desc1").withStyle(ChatFormatting.BLUE)));
		TooltipUtils.addFirstAidTooltip(listRegen, tooltipComponents::add, 1f, context.tickRate());
	}

}
