/*
 * A first-aid kit that heals the user or, while sneaking, the living entity looked at within 5
 * blocks, following the same use() then finishUsingItem() flow as the other first-aid items. Its
 * use and target state lives on the player through VariableUtils. The heal amount and maximum
 * durability are taken from FirstAidConfiguration's static fields each time they are needed. A
 * config reload therefore changes kits already in play, without a restart. The cooldown is 20
 * seconds and the hold 5 seconds, so a use can be cancelled by letting go.
 */
package net.rensaria.marbledsfirstaid.init.firstaiditems;

import java.util.List;

import net.rensaria.marbledsfirstaid.config.FirstAidConfiguration;
import net.rensaria.marbledsfirstaid.event.ModSounds;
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

public class FirstAidKitItem extends Item {
	public FirstAidKitItem(Properties properties) {
		super(properties);
	}

	/**
	 * Reach 5 blocks, cooldown 400 ticks and use time 100 ticks; the heal amount and durability
	 * are read from the config at use time.
	 */
	double useDistance = 5D;
	int itemCooldown = 400;
	int useDuration = 100;


	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ModSounds.playMedkitUseSound(level, player);
		VariableUtils.setUsingFirstAidItem(player, true);
		// Reset to self first so a target from an earlier use never carries over.
		VariableUtils.setEntityTargetUUID(player, "");

		String messageToDisplay = Component.translatable("item.marbledsfirstaid.usingon.desc1").getString();
		String targetToDisplay = Component.translatable("item.marbledsfirstaid.yourself.desc1").getString();

		if (player.isShiftKeyDown()) {
			Entity target = EntityUtils.getLookedAtEntity(player, useDistance);
			if (target != null) {
				VariableUtils.setEntityTargetUUID(player, target.getStringUUID());
				targetToDisplay = target.getName().getString();
			}
		}

		// Passing true shows the line on the action bar.
		player.displayClientMessage(Component.literal(messageToDisplay + targetToDisplay), true);

		return ItemUtils.startUsingInstantly(level, player, hand);
	}

	@Override
	public void releaseUsing(ItemStack itemstack, Level world, LivingEntity entity, int time){
		if(entity instanceof Player player){
			ModSounds.stopMedkitUseSound(player);
		}
		ModSounds.stoppedUsingItem(world, (Player) entity);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if(entity instanceof Player player) {
			boolean isUsingFirstAidItem = VariableUtils.isUsingFirstAidItem(player);
			String targetEntityUUID = VariableUtils.getEntityTargetUUID(player);
			Entity targetEntity = EntityUtils.getEntityByUUID(level, targetEntityUUID);
			// Finishing needs the stored target to still be under the crosshair.
			Entity entityCurrentlyLookedAt = EntityUtils.getLookedAtEntity(player, useDistance);
			String entityCurrentlyLookedAtUUID = "";
			if (entityCurrentlyLookedAt != null) {
				entityCurrentlyLookedAtUUID = entityCurrentlyLookedAt.getStringUUID();
			}
			if (isUsingFirstAidItem) {
				if (targetEntityUUID.isEmpty()) {
					if (!level.isClientSide()) {
						// With the default of 20 this heals 20 health, or ten hearts.
						player.heal(FirstAidConfiguration.medkitHealAmount);
						player.getCooldowns().addCooldown(this, itemCooldown);
						player.awardStat(Stats.ITEM_USED.get(this));
						if (!player.getAbilities().instabuild) {
							// Two damage per use: with the default durability of 8 that is 4 uses,
							// and with 3 it is 2 uses, since the second use reaches 4 and breaks
							// the kit.
							stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
							stack.hurtAndBreak(1, entity, EquipmentSlot.OFFHAND);
						}
					}
					// The advancement is completed by awarding every remaining criterion, and
					// skipped if it is not loaded.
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
					// A mismatch or a target that has despawned spends nothing; the heal in this
					// branch also runs on the client.
					if (targetEntity instanceof LivingEntity livingEntity) {
						livingEntity.heal(FirstAidConfiguration.medkitHealAmount);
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
				// The state is cleared on every path once the flag was set.
				VariableUtils.setUsingFirstAidItem(player, false);
				VariableUtils.setEntityTargetUUID(player, "");
			}
		}
		return stack;
	}

	@Override
	public int getMaxDamage(ItemStack stack) {
		// This is read on every call, so a reload resizes kits already held. A value of 1 means
		// the first hurtAndBreak breaks the kit.
		return FirstAidConfiguration.medkitDurability;
	}

	@Override
	public UseAnim getUseAnimation(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// 100 ticks of holding before finishUsingItem applies the effect.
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
		// The tooltip shows a blank line, a grey heading, then the indented blue kit description.
		tooltipComponents.add(CommonComponents.EMPTY);
		tooltipComponents.add(Component.translatable("item.marbledsfirstaid.whenused.desc1").withStyle(ChatFormatting.GRAY));
		tooltipComponents.add(CommonComponents.space().append(Component.translatable("item.marbledsfirstaid.first_aid_kit.desc1").withStyle(ChatFormatting.BLUE)));
	}
}
