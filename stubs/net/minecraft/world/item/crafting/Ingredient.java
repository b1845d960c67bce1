// Stand-in for Minecraft's Ingredient: a list of items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) { this.items = items; }

    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }
    public ItemStack[] getItems() { return items; }
    @Override public boolean test(ItemStack stack) { return Arrays.stream(items).anyMatch(item -> stack.is(item.getItem())); }
    @Override public String toString() { return Arrays.toString(items); }
}
