// Stand-in for Minecraft's Registry: ids to values in registration order.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /**
     * Overwrites a duplicate id and never freezes, unlike Minecraft, which throws on both.
     */
    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) { registry.entries.put(id, value); return value; }
    public Set<ResourceLocation> keySet() { return entries.keySet(); }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
}
