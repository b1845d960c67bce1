/*
 * Makes the mod's brewing recipes appear in JEI's brewing category. At registration it turns each
 * ModBrewingRecipe in ModRecipes.BREWING_RECIPES into a JEI vanilla brewing recipe and adds them
 * all in one batch.
 */
package net.rensaria.marbledsfirstaid.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IRecipeRegistration;

import net.rensaria.marbledsfirstaid.util.ModBrewingRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class FirstAidJeiPlugin implements IModPlugin {
    private static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("marbledsfirstaid", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        // JEI identifies the plugin by this ID, so it has to stay unique among plugins.
        return ID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        IVanillaRecipeFactory factory = registration.getVanillaRecipeFactory();
        List<IJeiBrewingRecipe> jeiRecipes = new ArrayList<>();

        for (ModBrewingRecipe recipe : ModRecipes.BREWING_RECIPES) {
            // Every item matching the reagent ingredient is shown as an alternative catalyst.
            List<ItemStack> catalysts = Arrays.asList(recipe.reagent().getItems());
            // Only the first matching stack of the input ingredient is shown, so each input must
            // match at least one item.
            ItemStack inputPotion = recipe.input().getItems()[0];
            ItemStack output = recipe.output();

            jeiRecipes.add(factory.createBrewingRecipe(catalysts, inputPotion, output));
        }

        // All converted recipes are registered together after the loop.
        registration.addRecipes(RecipeTypes.BREWING, jeiRecipes);

    }
}
