/*
 * Checks what loading the mod sets up: the item, sound and attachment ids in registration order,
 * the clientbound sync payload, and the default config values. It also checks that both brewing
 * recipes work and appear in JEI's brewing list once, even after a second server has started.
 * Finally, it checks that the variable setters sync their values to the client's player.
 */
package net.rensaria.marbledsfirstaid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.rensaria.marbledsfirstaid.config.FirstAidConfiguration;
import net.rensaria.marbledsfirstaid.event.ModRecipes;
import net.rensaria.marbledsfirstaid.init.ModItems;
import net.rensaria.marbledsfirstaid.network.FirstAidModVariables;
import net.rensaria.marbledsfirstaid.util.VariableUtils;
import org.junit.jupiter.api.Test;

class MarbledsFirstAidTest extends GameTest {
    private static String ofMod(Registry<?> registry) {
        // Keeps only the mod's ids and prints their paths in registry order, for example
        // "[player_variables]".
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(MarbledsFirstAid.MODID)).map(id -> id.getPath()).toList().toString();
    }

    @Test
    void loadingRegistersItemsSoundsAttachmentPayloadAndConfig() {
        assertEquals("[bandaid, pill_bottle, bandaid_box, curative_pills, first_aid_kit, medical_bag, panacea_pills]", ofMod(BuiltInRegistries.ITEM));
        assertEquals("[bandaid_use, pills_use, medkit_use, medical_bag_use]", ofMod(BuiltInRegistries.SOUND_EVENT));
        assertEquals("[player_variables]", ofMod(NeoForgeRegistries.ATTACHMENT_TYPES));
        assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(FirstAidModVariables.PlayerVariablesSyncMessage.TYPE));
        // Without a written file, the kit's healing and durability read their defaults, 20 and 8.
        assertEquals(List.of(20, 8), List.of(FirstAidConfiguration.medkitHealAmount, FirstAidConfiguration.medkitDurability));
    }

    @Test
    void brewingMakesPillsShownInJeiAndIsNotDoubledByAnotherServer() throws Exception {
        // A second server fires brewing registration again; ModRecipes clears its list first, so
        // the list stays at 2 instead of growing to 4.
        var brewing = new MinecraftServer().potionBrewing();
        assertTrue(brewing.mix(stack(Items.MILK_BUCKET), stack(ModItems.PILL_BOTTLE)).is(ModItems.CURATIVE_PILLS.get()));
        assertTrue(brewing.mix(stack(Items.GLISTERING_MELON_SLICE), stack(ModItems.PILL_BOTTLE)).is(ModItems.PANACEA_PILLS.get()));
        var jei = StandInLoader.runJeiPlugins().get(RecipeTypes.BREWING);
        // JEI receives the recipes from ModRecipes.BREWING_RECIPES, so both counts must match.
        assertEquals(List.of(2, 2), List.of(ModRecipes.BREWING_RECIPES.size(), jei.size()));
        var curative = (IJeiBrewingRecipe) jei.get(0);
        // The pill bottle is shown as the potion input, the reagent as the ingredient and the
        // pills as the output, one of each.
        assertEquals("[1 marbledsfirstaid:pill_bottle] + [1 minecraft:milk_bucket] = 1 marbledsfirstaid:curative_pills",
                curative.getPotionInputs() + " + " + curative.getIngredients() + " = " + curative.getPotionOutput());
    }

    @Test
    void everySetterSyncsBothVariablesToTheClient() {
        VariableUtils.setUsingFirstAidItem(player, true);
        VariableUtils.setEntityTargetUUID(player, "target");
        // connection.clientPlayer is the receiving client's player, so its attachment shows what
        // the sync messages delivered.
        assertTrue(VariableUtils.isUsingFirstAidItem(player.connection.clientPlayer));
        assertEquals("target", VariableUtils.getEntityTargetUUID(player.connection.clientPlayer));
    }
}
