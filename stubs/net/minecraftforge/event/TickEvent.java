// Stand-in for Forge's net.minecraftforge.event.TickEvent
package net.minecraftforge.event;

import net.minecraft.world.level.Level;

public class TickEvent {
    public final Phase phase;

    TickEvent(Phase phase) { this.phase = phase; }
    public enum Phase { START, END }

    public static class LevelTickEvent extends TickEvent {
        public final Level level;

        public LevelTickEvent(Phase phase, Level level) {
            super(phase);
            this.level = level;
        }
    }
}
