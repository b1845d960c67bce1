package net.rensaria.marbledsfirstaid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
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
    private static List<String> ofMod(Set<ResourceLocation> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals(MarbledsFirstAid.MODID)).map(ResourceLocation::getPath).toList();
    }

    @Test
    void loadingRegistersItemsSoundsAttachmentPayloadAndConfig() {
        assertEquals(List.of("bandaid", "pill_bottle", "bandaid_box", "curative_pills", "first_aid_kit", "medical_bag", "panacea_pills"),
                ofMod(BuiltInRegistries.ITEM.keySet()));
        assertEquals(List.of("bandaid_use", "pills_use", "medkit_use", "medical_bag_use"), ofMod(BuiltInRegistries.SOUND_EVENT.keySet()));
        assertEquals(List.of("player_variables"), ofMod(NeoForgeRegistries.ATTACHMENT_TYPES.keySet()));
        assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(FirstAidModVariables.PlayerVariablesSyncMessage.TYPE));
        assertEquals(List.of(20, 8), List.of(FirstAidConfiguration.medkitHealAmount, FirstAidConfiguration.medkitDurability));
    }

    @Test
    void brewingMakesPillsAndIsNotDoubledByAnotherServer() throws Exception {
        var brewing = new MinecraftServer().potionBrewing();
        assertTrue(brewing.mix(stack(Items.MILK_BUCKET), stack(ModItems.PILL_BOTTLE)).is(ModItems.CURATIVE_PILLS.get()));
        assertTrue(brewing.mix(stack(Items.GLISTERING_MELON_SLICE), stack(ModItems.PILL_BOTTLE)).is(ModItems.PANACEA_PILLS.get()));
        assertEquals(2, ModRecipes.BREWING_RECIPES.size());
        var jei = (IJeiBrewingRecipe) StandInLoader.runJeiPlugins().get(RecipeTypes.BREWING).get(0);
        assertTrue(jei.getPotionInputs().get(0).is(ModItems.PILL_BOTTLE.get()) && jei.getIngredients().get(0).is(Items.MILK_BUCKET));
        assertTrue(jei.getPotionOutput().is(ModItems.CURATIVE_PILLS.get()));
    }

    @Test
    void everySetterSyncsBothVariablesToTheClient() {
        VariableUtils.setUsingFirstAidItem(player, true);
        VariableUtils.setEntityTargetUUID(player, "target");
        assertTrue(VariableUtils.isUsingFirstAidItem(player.connection.clientPlayer));
        assertEquals("target", VariableUtils.getEntityTargetUUID(player.connection.clientPlayer));
    }
}
