// Stand-in for FML's ModConfig.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    /**
     * Only COMMON exists here; FML also defines CLIENT and SERVER config types.
     */
    public enum Type { COMMON }
    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(ModConfigSpec spec, String fileName) { this.spec = spec; this.fileName = fileName; }
    public ModConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }
}
