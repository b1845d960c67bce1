// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /**
     * A plain item; Minecraft's milk bucket is drunk, curing effects.
     */
    public static final Item MILK_BUCKET = register("milk_bucket");
    public static final Item GLISTERING_MELON_SLICE = register("glistering_melon_slice");

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
