/*
 * Holds a brewing recipe: input and reagent ingredients with the resulting item stack.
 */
package net.rensaria.marbledsfirstaid.util;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record ModBrewingRecipe(Ingredient input, Ingredient reagent, ItemStack output) {


}
