package net.rensaria.marbledsfirstaid.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.rensaria.marbledsfirstaid.MarbledsFirstAid;
import net.rensaria.marbledsfirstaid.init.ModItems;
import net.rensaria.marbledsfirstaid.util.ModBrewingRecipe;

/**
 * Brewing recipes that turn a pill bottle into pills; also read by the JEI plugin.
 */
@EventBusSubscriber(modid = MarbledsFirstAid.MODID, bus = EventBusSubscriber.Bus.GAME)
public class ModRecipes {
    /**
     * The JEI plugin reads this list, so it must hold exactly the recipes given to the brewing
     * builder. It stays empty until the event first fires.
     */
    public static final List<ModBrewingRecipe> BREWING_RECIPES = new ArrayList<>();

    @SubscribeEvent
    public static void registerBrewingRecipes(RegisterBrewingRecipesEvent event) {
        // The event fires for every server and client start, so the list is rebuilt each time.
        BREWING_RECIPES.clear();
        // One pill bottle ingredient is the potion input of both recipes.
        Ingredient pillBottle = Ingredient.of(ModItems.PILL_BOTTLE.get());
        BREWING_RECIPES.add(new ModBrewingRecipe(pillBottle, Ingredient.of(Items.MILK_BUCKET), new ItemStack(ModItems.CURATIVE_PILLS.get())));
        BREWING_RECIPES.add(new ModBrewingRecipe(pillBottle, Ingredient.of(Items.GLISTERING_MELON_SLICE), new ItemStack(ModItems.PANACEA_PILLS.get())));
        for (ModBrewingRecipe recipe : BREWING_RECIPES) {
            // The reagent goes into the ingredient slot: a milk bucket over a pill bottle gives
            // curative pills, and a glistering melon slice gives panacea pills.
            event.getBuilder().addRecipe(recipe.input(), recipe.reagent(), recipe.output());
        }
    }
}
