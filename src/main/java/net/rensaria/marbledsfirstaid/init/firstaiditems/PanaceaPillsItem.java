/*
 * Implements panacea pills that, after a one-second hold, heal and strip effects from the user or
 * from a living entity chosen by sneaking and looking at it. use stores an in-use flag and a
 * target UUID per player through VariableUtils, where empty means self, then starts the hold.
 * finishUsingItem checks that state, heals, removes milk-curable effects, grants short
 * regeneration, applies cooldown, stat, durability and an advancement, then resets the state.
 * releaseUsing stops the pill sound if the hold ends early, and the tooltip reuses the
 * regeneration values the pills apply.
 */
package net.rensaria.marbledsfirstaid.init.firstaiditems;

import java.util.List;

import net.rensaria.marbledsfirstaid.event.ModSounds;
import net.rensaria.marbledsfirstaid.init.ModItems;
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
import net.neoforged.neoforge.common.EffectCures;

public class PanaceaPillsItem extends Item {
	public PanaceaPillsItem(Properties properties) {
		super(properties);
	}
	/**
	 * Reach in blocks for choosing a target. The same reach is checked again at finish, so the
	 * target must stay within it and under the crosshair.
	 */
	double useDistance = 5;
	/**
	 * Health points restored; 10 points is five hearts.
	 */
	int healAmount = 10;
	/**
	 * Cooldown in ticks: 100 ticks is 5 seconds at 20 ticks per second.
	 */
	int itemCooldown = 100;
	/**
	 * Hold time in ticks before finishUsingItem runs: 20 ticks is one second.
	 */
	int useDuration = 20;
	/**
	 * Regeneration length in ticks, so 300 is 15 seconds; the amplifier of 0 gives level I.
	 */
	int regenDuration = 300;
	int regenAmp = 0;


	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ModSounds.playPillsUseSound(level, player);
		// Marks the player as mid-use and clears any old target, so the default at finish is
		// self-use.
		VariableUtils.setUsingFirstAidItem(player, true);
		VariableUtils.setEntityTargetUUID(player, "");

		String messageToDisplay = Component.translatable("item.marbledsfirstaid.usingon.desc1").getString();
		String targetToDisplay = Component.translatable("item.marbledsfirstaid.yourself.desc1").getString();
		// Only sneaking can pick another entity. With nothing in reach, the UUID stays empty and
		// the pills treat the user.
		if (player.isShiftKeyDown()) {
			Entity target = EntityUtils.getLookedAtEntity(player, useDistance);
			if (target != null) {
				VariableUtils.setEntityTargetUUID(player, target.getStringUUID());
				targetToDisplay = target.getName().getString();
			}
		}
		// The true flag puts the text on the action bar rather than in chat.
		player.displayClientMessage(Component.literal(messageToDisplay + targetToDisplay), true);
		// Begins the hold. finishUsingItem runs after getUseDuration ticks, or releaseUsing runs
		// if the button is released sooner.
		return ItemUtils.startUsingInstantly(level, player, hand);
	}

	@Override
	public void releaseUsing(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		if (entity instanceof Player player) {
			// Cutting the hold short only silences the pill sound; nothing is healed or consumed.
			ModSounds.stopPillsUseSound(player);
		}
		ModSounds.stoppedUsingItem(world, (Player) entity);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if (entity instanceof Player player) {
			boolean isUsingFirstAidItem = VariableUtils.isUsingFirstAidItem(player);
			String targetEntityUUID = VariableUtils.getEntityTargetUUID(player);

			// Both lookups happen up front. The else-if below acts only if the target recorded in
			// use is still the entity being looked at.
			Entity targetEntity = EntityUtils.getEntityByUUID(level, targetEntityUUID);
			Entity entityCurrentlyLookedAt = EntityUtils.getLookedAtEntity(player, useDistance);
			String entityCurrentlyLookedAtUUID = "";
			if (entityCurrentlyLookedAt != null) {
				entityCurrentlyLookedAtUUID = entityCurrentlyLookedAt.getStringUUID();
			}

			// If the flag is false, nothing is applied and the state is not reset.
			if (isUsingFirstAidItem) {
				if (targetEntityUUID.isEmpty()) {
					if (!level.isClientSide()) {
						player.heal(healAmount);
						// Milk-curable effects are removed before regeneration is added, so the
						// fresh regeneration is not stripped along with them.
						player.removeEffectsCuredBy(EffectCures.MILK);
						// The three false flags make the regeneration show no ambient marker,
						// particles or icon.
						player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, regenDuration, regenAmp, false, false, false));
						player.getCooldowns().addCooldown(this, itemCooldown);
						player.awardStat(Stats.ITEM_USED.get(this));

						// Creative-mode players keep full durability.
						if (!player.getAbilities().instabuild) {
							stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
							stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
						}
					}
					if (entity instanceof ServerPlayer serverplayer) {
						// Completes the self-treatment advancement by awarding every criterion not
						// yet met. This is skipped if the advancement is missing or already done.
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
					// A non-living target, or a target no longer looked at, receives nothing. The
					// user then gets no cooldown or wear, but the state is still reset below.
					if (targetEntity instanceof LivingEntity livingEntity) {
						livingEntity.heal(healAmount);
						livingEntity.removeEffectsCuredBy(EffectCures.MILK);
						livingEntity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, regenDuration, regenAmp, false, false, false));

						// The heal, cure and effect above run on both sides, while cooldown, stat
						// and durability are server-only.
						if (!level.isClientSide()) {
							player.getCooldowns().addCooldown(this, itemCooldown);
							player.awardStat(Stats.ITEM_USED.get(this));

							if (!player.getAbilities().instabuild) {
								stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
								stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
							}
						}
						if (entity instanceof ServerPlayer serverplayer) {
							// Treating another entity unlocks a separate advancement from treating
							// oneself.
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

				// Clears the state so a later finish without a new use call applies nothing.
				VariableUtils.setUsingFirstAidItem(player, false);
				VariableUtils.setEntityTargetUUID(player, "");
			}
		}
		// Once the stack is used up, the empty bottle replaces it.
		return stack.isEmpty() ? new ItemStack(ModItems.PILL_BOTTLE.get()) : stack;
	}

	@Override
	public UseAnim getUseAnimation(ItemStack itemstack) {
		// The bow-drawing pose is shown during the one-second hold.
		return UseAnim.BOW;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return useDuration;
	}

	@Override
	public boolean isEnchantable(ItemStack pStack) {
		// Enchanting is refused here and, in isBookEnchantable, through books as well.
		return false;
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component>
			tooltipComponents, TooltipFlag tooltipFlag) {
		// Mirrors the regeneration instance from finishUsingItem so the tooltip's duration and
		// level stay accurate; edit both together.
		List<MobEffectInstance> listRegen = List.of(
				new MobEffectInstance(MobEffects.REGENERATION, regenDuration, regenAmp, false, false, false));

		tooltipComponents.add(CommonComponents.EMPTY);
		tooltipComponents.add(Component.translatable("item.marbledsfirstaid.whenused.desc1").withStyle(ChatFormatting.GRAY));
		tooltipComponents.add(CommonComponents.space().append(Component.translatable("item.marbledsfirstaid.panacea_pills.desc1").withStyle(ChatFormatting.BLUE)));
		TooltipUtils.addFirstAidTooltip(listRegen, tooltipComponents::add, 1f, context.tickRate());
		// The second description line comes after the effect lines that TooltipUtils adds.
		tooltipComponents.add(CommonComponents.space().append(Component.translatable("item.marbledsfirstaid.panacea_pills.desc2").withStyle(ChatFormatting.BLUE)));
	}

}
