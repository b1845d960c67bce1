// Stand-in for Minecraft's PotionBrewing with NeoForge's simple recipes.
package net.minecraft.world.item.alchemy;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record PotionBrewing(List<Recipe> getRecipes) {
    public record Recipe(Ingredient input, Ingredient ingredient, ItemStack output) {}

    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        for (Recipe recipe : getRecipes) if (recipe.input().test(potion) && recipe.ingredient().test(ingredient)) return recipe.output().copy();
        return potion;
    }

    public static class Builder {
        private final List<Recipe> recipes = new ArrayList<>();

        public void addRecipe(Ingredient input, Ingredient ingredient, ItemStack output) { recipes.add(new Recipe(input, ingredient, output)); }
        public PotionBrewing build() { return new PotionBrewing(List.copyOf(recipes)); }
    }
}
