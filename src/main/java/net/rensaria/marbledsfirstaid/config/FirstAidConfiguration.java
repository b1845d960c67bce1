/*
 * Builds a NeoForge config spec with two integer settings under one section, and copies their
 * values into public static fields whenever this spec loads or reloads. Items read those static
 * fields rather than the config values, so both fields hold 0 until the Loading event for this
 * spec has fired.
 */
package net.rensaria.marbledsfirstaid.config;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "marbledsfirstaid", bus = EventBusSubscriber.Bus.MOD)
public class FirstAidConfiguration {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.IntValue MEDKIT_HEALING_AMOUNT;

    private static final ModConfigSpec.IntValue MEDKIT_DURABILITY;

    public static final ModConfigSpec SPEC;

    public static int medkitHealAmount;
    public static int medkitDurability;

    static {
        // The section groups both values and must be popped before build() so the spec closes
        // cleanly.
        BUILDER.push("First Aid Items");
        // Range 1 to 999 with default 20, which by its own scale of 1 = half a heart means ten
        // hearts.
        MEDKIT_HEALING_AMOUNT = BUILDER
                .comment(" Hearts healed by the Medkit. 1 = half a heart, 2 = one full heart")
                .defineInRange("medkitHealingAmount", 20, 1, 999);
        // Each use damages the stack twice, so the default 8 gives 4 uses, and an odd value such
        // as 3 gives 2 uses.
        MEDKIT_DURABILITY = BUILDER
                .comment(" Number of uses of the Medkit. 2 = 1 use. 8 = 4 uses")
                .defineInRange("medkitDurability", 8, 1, 999);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent.Loading event) {
        // Config events arrive for every config of the mod, so only this spec's load is handled.
        if (event.getConfig().getSpec() != FirstAidConfiguration.SPEC) {
            return;
        }
        medkitHealAmount = MEDKIT_HEALING_AMOUNT.get();
        medkitDurability = MEDKIT_DURABILITY.get();
    }

    @SubscribeEvent
    static void onReload(final ModConfigEvent.Reloading event) {
        // Reloading keeps the static fields in step with edits made to the config file.
        if (event.getConfig().getSpec() != FirstAidConfiguration.SPEC)
            return;
        medkitHealAmount = MEDKIT_HEALING_AMOUNT.get();
        medkitDurability = MEDKIT_DURABILITY.get();
    }
}
