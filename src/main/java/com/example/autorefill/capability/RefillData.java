/*
 * Contract of five long values, each with a getter and setter, that RefillDataImpl holds and
 * round-trips through a CompoundTag.
 */
package com.example.autorefill.capability;

public interface RefillData {
    long getLastInteractAtMs();
    void setLastInteractAtMs(long value);

    long getLastNearbyAtMs();
    void setLastNearbyAtMs(long value);

    long getLastRefillAtMs();
    void setLastRefillAtMs(long value);

    long getPausedAtMs();
    void setPausedAtMs(long value);

    long getPausedTotalMs();
    void setPausedTotalMs(long value);
}
