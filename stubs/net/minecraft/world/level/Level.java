// Stand-in for Minecraft's net.minecraft.world.level.Level; on its own, a client-side level
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;

    public Level(boolean clientSide) { f_46443_ = clientSide; }
    /**
     * Always null; Minecraft's Level returns the block entity stored there.
     */
    public BlockEntity m_7702_(BlockPos pos) { return null; }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }
}
