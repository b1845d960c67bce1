// Stand-in for Minecraft's AdvancementHolder: the advancement's id and criteria names.
package net.minecraft.advancements;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Set<String> criteria) {}
