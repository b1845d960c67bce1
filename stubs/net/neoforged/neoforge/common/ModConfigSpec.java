// Stand-in for NeoForge's ModConfigSpec: ranged int values read from a night-config TOML config.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import com.electronwill.nightconfig.core.CommentedConfig;

public class ModConfigSpec {
    private final List<IntValue> values = new ArrayList<>();
    private CommentedConfig config;

    public void acceptConfig(CommentedConfig config) {
        for (IntValue v : values) {
            // A comment is written only when a value is missing or out of range; NeoForge's spec
            // also corrects comments on values that are valid.
            if (!(config.get(v.path) instanceof Integer i) || i < v.min || i > v.max) {
                config.set(v.path, v.defaultValue);
                config.setComment(v.path, v.comment);
            }
        }
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public ModConfigSpec build() { return spec; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            spec.values.add(spec.new IntValue(valuePath, defaultValue, min, max, comment));
            comment = null;
            return spec.values.get(spec.values.size() - 1);
        }
    }

    public class IntValue {
        private final List<String> path;
        private final int defaultValue, min, max;
        private final String comment;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            this.path = path; this.defaultValue = defaultValue; this.min = min; this.max = max; this.comment = comment;
        }

        /**
         * Before acceptConfig runs, config is null, so this throws NullPointerException, unlike
         * NeoForge, which throws IllegalStateException.
         */
        public Integer get() { return config.getInt(path); }
    }
}
