// Stand-in for NeoForge's ModConfigSpec: ranged int values read from a night-config TOML config.
package net.neoforged.neoforge.common;

import java.util.*;
import com.electronwill.nightconfig.core.CommentedConfig;

public class ModConfigSpec {
    private final List<IntValue> values;
    private CommentedConfig config;

    private ModConfigSpec(List<IntValue> values) { this.values = values; }

    public void acceptConfig(CommentedConfig config) {
        for (IntValue v : values) {
            if (!(config.get(v.path) instanceof Integer i) || i < v.min || i > v.max) {
                config.set(v.path, v.defaultValue);
                config.setComment(v.path, v.comment);
            }
        }
        this.config = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<IntValue> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            values.add(new IntValue(valuePath, defaultValue, min, max, comment));
            comment = null;
            return values.get(values.size() - 1);
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class IntValue {
        private final List<String> path;
        private final int defaultValue, min, max;
        private final String comment;
        private ModConfigSpec spec;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            this.path = path; this.defaultValue = defaultValue; this.min = min; this.max = max; this.comment = comment;
        }

        public Integer get() { return spec.config.getInt(path); }
    }
}
