/*
 * Plain holder of the five RefillData longs; save and load convert them to and from a CompoundTag,
 * using keys that match the field names.
 */
package com.example.autorefill.capability;

import net.minecraft.nbt.CompoundTag;

public class RefillDataImpl implements RefillData {
    /**
     * All five values start at 0, and a fresh instance reports 0 for each of them until a setter
     * or load changes it.
     */
    private long lastInteractAtMs = 0L;
    private long lastNearbyAtMs = 0L;
    private long lastRefillAtMs = 0L;
    private long pausedAtMs = 0L;
    private long pausedTotalMs = 0L;

    @Override public long getLastInteractAtMs() { return lastInteractAtMs; }
    @Override public void setLastInteractAtMs(long ms) { lastInteractAtMs = ms; }

    @Override public long getLastNearbyAtMs() { return lastNearbyAtMs; }
    @Override public void setLastNearbyAtMs(long ms) { lastNearbyAtMs = ms; }

    @Override public long getLastRefillAtMs() { return lastRefillAtMs; }
    @Override public void setLastRefillAtMs(long ms) { lastRefillAtMs = ms; }

    @Override public long getPausedAtMs() { return pausedAtMs; }
    @Override public void setPausedAtMs(long ms) { pausedAtMs = ms; }

    @Override public long getPausedTotalMs() { return pausedTotalMs; }
    @Override public void setPausedTotalMs(long ms) { pausedTotalMs = ms; }

    /**
     * Builds a new tag on each call. The five key strings must stay identical to the ones read in
     * load, or saved values will not be read back.
     */
    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.m_128356_("lastInteractAtMs", lastInteractAtMs);
        t.m_128356_("lastNearbyAtMs", lastNearbyAtMs);
        t.m_128356_("lastRefillAtMs", lastRefillAtMs);
        t.m_128356_("pausedAtMs", pausedAtMs);
        t.m_128356_("pausedTotalMs", pausedTotalMs);
        return t;
    }

    /**
     * Overwrites all five fields from the tag using the same keys that save writes, so a save
     * followed by a load restores an equal state.
     */
    public void load(CompoundTag tag) {
        this.lastInteractAtMs = tag.m_128454_("lastInteractAtMs");
        this.lastNearbyAtMs = tag.m_128454_("lastNearbyAtMs");
        this.lastRefillAtMs = tag.m_128454_("lastRefillAtMs");
        this.pausedAtMs = tag.m_128454_("pausedAtMs");
        this.pausedTotalMs = tag.m_128454_("pausedTotalMs");
    }
}
