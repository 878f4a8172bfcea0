// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Forge also has CLIENT and COMMON.
     */
    public enum Type { SERVER }
}
