// Stand-in for Minecraft's net.minecraft.world.phys.HitResult
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    public HitResult(Type type) { this.type = type; }
    public Type m_6662_() { return type; }
    /**
     * Minecraft also has ENTITY.
     */
    public enum Type { MISS, BLOCK }
}
