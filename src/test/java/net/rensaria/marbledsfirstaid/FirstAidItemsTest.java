/*
 * Drives each first-aid item through full and interrupted uses on the test player and on cows
 * placed by GameTest. Checks cover healing, effects, durability, cooldown, use stats,
 * advancements, sounds, the action-bar text, tooltips, and that the per-player use state is reset.
 * A sneaking use targets the entity the player looks at within reach; without sneaking, or with
 * nothing in reach, the user is treated. Several values are often bundled into one list so a
 * single failure message shows them all.
 */
package net.rensaria.marbledsfirstaid;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.rensaria.marbledsfirstaid.event.ModSounds;
import net.rensaria.marbledsfirstaid.init.ModItems;
import net.rensaria.marbledsfirstaid.util.EntityUtils;
import org.junit.jupiter.api.Test;

class FirstAidItemsTest extends GameTest {
    /**
     * Advancement ids sit under marbleds_first_aid/ in the mod namespace; done means every
     * criterion has been granted.
     */
    private boolean advanced(String name) {
        var advancement = server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath(MarbledsFirstAid.MODID, "marbleds_first_aid/" + name));
        return player.getAdvancements().getOrStartProgress(advancement).isDone();
    }

    private static void poison(LivingEntity entity) {
        entity.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0, false, true, true));
    }

    private String actionBar() {
        // Takes the first packet sent to the player; overlay() true marks an action-bar message
        // rather than chat, hence the expected "true ..." prefix.
        var message = (ClientboundSystemChatPacket) player.connection.sentPackets.get(0);
        return message.overlay() + " " + message.content().getString();
    }

    @Test
    void bandaidBoxHealsTheUserWithCooldownStatDamageAndAdvancement() {
        player.setHealth(10);
        // 10 + 3 = 13 health, one use counted in the stats, and two points of damage.
        ItemStack box = useFully(stack(ModItems.BANDAID_BOX));
        Item item = box.getItem();
        assertEquals(List.of(13f, 1, 2), List.of(player.getHealth(), player.getStats().getValue(Stats.ITEM_USED.get(item)), box.getDamageValue()));
        assertTrue(advanced("tis_but_a_scratch") && !advanced("medic"));
        assertEquals("true Using on: Yourself", actionBar());
        assertTrue(player.getCooldowns().isOnCooldown(item));
        // The box's cooldown must run out within 30 ticks.
        for (int i = 0; i < 30; i++) player.tick();
        assertFalse(player.getCooldowns().isOnCooldown(item));
        assertTrue(item.isValidRepairItem(box, stack(ModItems.BANDAID)) && !item.isValidRepairItem(box, stack(ModItems.PILL_BOTTLE)));
    }

    @Test
    void sneakUseHealsTheLookedAtTarget() {
        // 3 blocks lies inside the reach used for targeting, and the cow starts at 5 health.
        Cow cow = cowAt(3);
        player.setHealth(10);
        player.setShiftKeyDown(true);
        useFully(stack(ModItems.BANDAID_BOX));
        // The cow goes from 5 to 8, and the user, who was not the target, stays at 10.
        assertEquals(List.of(8f, 10f), List.of(cow.getHealth(), player.getHealth()));
        assertTrue(advanced("medic") && !advanced("tis_but_a_scratch"));
        assertEquals("true Using on: Cow", actionBar());
        assertStateCleared();
    }

    @Test
    void curativePillsCureTheUserOrTargetAndLeaveABottle() {
        poison(player);
        ItemStack pills = useFully(stack(ModItems.CURATIVE_PILLS));
        assertFalse(player.hasEffect(MobEffects.POISON));
        Cow cow = cowAt(3);
        poison(cow);
        player.setShiftKeyDown(true);
        // One use on the player and three on the cow make 4 uses at two points each, spending all
        // 8, so the stack turns into a pill bottle.
        for (int i = 0; i < 3; i++) pills = useFully(pills);
        assertFalse(cow.hasEffect(MobEffects.POISON));
        assertTrue(pills.is(ModItems.PILL_BOTTLE.get()));
        assertStateCleared();
    }

    @Test
    void medicalBagHealsAndRegeneratesTheTarget() {
        Cow cow = cowAt(3);
        player.setShiftKeyDown(true);
        useFully(stack(ModItems.MEDICAL_BAG));
        // The bag heals the cow by 8 (4 hearts), from 5 to 13.
        assertEquals(13, cow.getHealth());
        assertTrue(cow.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void panaceaPillsHealCureThenRegenerate() {
        player.setHealth(5);
        poison(player);
        useFully(stack(ModItems.PANACEA_PILLS));
        // 5 + 10 (5 hearts) = 15.
        assertEquals(15, player.getHealth());
        // Regeneration outlives the cure, so the cure must run before Regeneration is added.
        assertTrue(!player.hasEffect(MobEffects.POISON) && player.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void lastPanaceaPillOnATargetLeavesABottleGrantsMedicAndClearsTheState() {
        ItemStack pills = stack(ModItems.PANACEA_PILLS);
        // Three uses on the player spend 6 of 8 points; the fourth, on the cow, uses up the rest.
        for (int i = 0; i < 3; i++) pills = useFully(pills);
        cowAt(3);
        player.setShiftKeyDown(true);
        assertTrue(useFully(pills).is(ModItems.PILL_BOTTLE.get()) && advanced("medic"));
        assertStateCleared();
    }

    @Test
    void targetLookedAwayFromBeforeTheEndIsNotHealedAndCostsNothing() {
        Cow cow = cowAt(3);
        player.setHealth(10);
        player.setShiftKeyDown(true);
        ItemStack box = use(stack(ModItems.BANDAID_BOX), 5);
        // Yaw 180 turns the player away from the cow before the 10-tick use would end.
        player.moveTo(0, 0, 0, 180, 0);
        tick(5);
        // The cow keeps 5, the user keeps 10, the box takes no damage and gets no cooldown.
        assertEquals(List.of(5f, 10f, 0, false), List.of(cow.getHealth(), player.getHealth(), box.getDamageValue(), player.getCooldowns().isOnCooldown(box.getItem())));
        assertStateCleared();
    }

    @Test
    void sneakUseWithNothingInReachHealsTheUserAndAGoneTargetIsSkipped() {
        player.setHealth(10);
        player.setShiftKeyDown(true);
        // No cow exists yet, so this sneaking use falls back to the user: 10 to 13.
        useFully(stack(ModItems.BANDAID_BOX));
        Cow cow = cowAt(3);
        ItemStack bag = use(stack(ModItems.MEDICAL_BAG), 1);
        cow.discard();
        // The bag's target is removed mid-use; when the use ends, nobody is healed and the bag
        // stays undamaged.
        tick(bag.getUseDuration(player));
        assertEquals(List.of(13f, 0), List.of(player.getHealth(), bag.getDamageValue()));
        assertStateCleared();
    }

    @Test
    void creativeUseTakesNoDurability() {
        player.getAbilities().instabuild = true;
        // With instabuild set, neither the self use nor the sneaking use on a cow takes any
        // durability.
        assertEquals(0, useFully(stack(ModItems.BANDAID_BOX)).getDamageValue());
        player.setShiftKeyDown(true);
        cowAt(3);
        assertEquals(0, useFully(stack(ModItems.MEDICAL_BAG)).getDamageValue());
    }

    @Test
    void lookedAtEntityAndEntityByUuid() {
        assertNull(EntityUtils.getLookedAtEntity(player, 5));
        Cow far = cowAt(5.8);
        // The cow at 5.8 lies beyond reach 5, so nothing is returned.
        assertNull(EntityUtils.getLookedAtEntity(player, 5));
        Cow near = cowAt(3);
        // With both cows on the eye line, the one inside reach is returned.
        assertSame(near, EntityUtils.getLookedAtEntity(player, 5));
        assertSame(far, EntityUtils.getEntityByUUID(level, far.getStringUUID()));
        ClientLevel client = new ClientLevel();
        Cow seen = new Cow(client);
        client.addFreshEntity(seen);
        assertSame(seen, EntityUtils.getEntityByUUID(client, seen.getStringUUID()));
        // A malformed UUID string gives null on both sides instead of an exception.
        assertNull(EntityUtils.getEntityByUUID(level, "not-a-uuid"));
        assertNull(EntityUtils.getEntityByUUID(client, "not-a-uuid"));
    }

    @Test
    void eachItemPlaysItsSoundAndAnUnfinishedUseLeavesNoStaleTarget() {
        Cow cow = cowAt(3);
        player.setShiftKeyDown(true);
        // Map.of iterates in no fixed order, so each pass must leave the state reset for the next.
        Map.of(ModItems.BANDAID_BOX, ModSounds.BANDAID_USE, ModItems.CURATIVE_PILLS, ModSounds.PILLS_USE, ModItems.FIRST_AID_KIT, ModSounds.MEDKIT_USE,
                ModItems.MEDICAL_BAG, ModSounds.MEDICAL_BAG_USE, ModItems.PANACEA_PILLS, ModSounds.PILLS_USE).forEach((item, sound) -> {
            use(stack(item), 1);
            // Starting a use plays that item's sound, which is the last one recorded by the level.
            assertEquals(sound.get(), level.playedSounds.get(level.playedSounds.size() - 1));
            player.releaseUsingItem();
            var sent = player.connection.sentPackets;
            // Releasing early sends a stop packet naming the same sound id.
            assertEquals(sound.getId(), ((ClientboundStopSoundPacket) sent.get(sent.size() - 1)).getName());
            assertStateCleared();
        });
        use(stack(ModItems.MEDICAL_BAG), 1);
        // Swapping the held stack for a plain bandaid interrupts the bag use that had the cow as
        // its target.
        use(stack(ModItems.BANDAID), 1);
        player.setShiftKeyDown(false);
        player.setHealth(10);
        useFully(stack(ModItems.BANDAID_BOX));
        // The next use, without sneaking, must heal the user (10 to 13), not the old cow target,
        // which stays at 5.
        assertEquals(List.of(5f, 13f), List.of(cow.getHealth(), player.getHealth()));
    }

    @Test
    void tooltipsShowTheirLinesAndRegeneration() {
        // Each tooltip is an empty line, then "When used:", then the item's own lines; the bag's
        // Regeneration lasts 01:00 and the panacea's lasts 00:15.
        Map.of(ModItems.BANDAID_BOX, "Heals 1.5 hearts", ModItems.CURATIVE_PILLS, "Cures the effects that milk cures",
                ModItems.FIRST_AID_KIT, "Heals a lot of health", ModItems.MEDICAL_BAG, "Heals 4 hearts| Regeneration (01:00)",
                ModItems.PANACEA_PILLS, "Heals 5 hearts| Regeneration (00:15)| Cures the effects that milk cures").forEach((item, expected) -> {
            List<Component> tooltip = new ArrayList<>();
            item.get().appendHoverText(stack(item), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
            assertEquals("|When used:| " + expected, String.join("|", tooltip.stream().map(Component::getString).toList()));
        });
    }
}
