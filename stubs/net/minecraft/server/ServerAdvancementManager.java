// Stand-in for Minecraft's ServerAdvancementManager: reads data/<namespace>/advancement/<path>.json from the classpath.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import com.google.gson.JsonParser;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

    public synchronized AdvancementHolder get(ResourceLocation id) {
        return advancements.computeIfAbsent(id, key -> {
            try (InputStream in = getClass().getResourceAsStream("/data/" + key.getNamespace() + "/advancement/" + key.getPath() + ".json")) {
                if (in == null) return null;
                // Only the criteria keys are read, while Minecraft also parses requirements,
                // rewards and display.
                var criteria = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject().getAsJsonObject("criteria");
                return new AdvancementHolder(key, Set.copyOf(criteria.keySet()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
