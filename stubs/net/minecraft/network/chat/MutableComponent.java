// Stand-in for Minecraft's MutableComponent: a literal or a translation from assets/<namespace>/lang/en_us.json, then its siblings; styles are left to the renderer.
package net.minecraft.network.chat;

import java.io.*;
import java.util.*;
import com.google.gson.Gson;
import net.minecraft.ChatFormatting;

/**
 * withStyle ignores the format and returns the same component, while Minecraft sets the format on
 * the component's style.
 */
public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent withStyle(ChatFormatting format) { return this; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : translate());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private String translate() {
        String[] parts = text.split("\\.");
        String format = language(parts.length > 1 ? parts[1] : "minecraft").getOrDefault(text, language("minecraft").getOrDefault(text, text));
        // Only plain %s placeholders are filled here, in order, whereas Minecraft's translations
        // also handle positional %1$s and %%.
        for (Object arg : args) format = format.replaceFirst("%s", String.valueOf(arg instanceof Component c ? c.getString() : arg).replace("$", "\\$"));
        return format;
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Map.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
