// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(ResourceLocation.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = new ResourceKey<>(ResourceLocation.withDefaultNamespace("sound_event"));
}
