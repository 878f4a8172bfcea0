// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    public static class Builder {
        public Builder(ServerLevel level) {
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) { return this; }
        /**
         * Checks nothing; Minecraft throws when a required parameter is missing.
         */
        public LootParams m_287235_(LootContextParamSet set) { return new LootParams(); }
    }
}
