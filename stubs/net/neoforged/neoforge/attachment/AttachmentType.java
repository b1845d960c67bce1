// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public class AttachmentType<T> {
    private final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public T createDefault() { return defaultValue.get(); }
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    /**
     * This builder holds only the default value; NeoForge's builder also takes serialization and
     * copy options.
     */
    public record Builder<T>(Supplier<T> defaultValue) {
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
