// Stand-in for Minecraft's net.minecraft.world.item.context.UseOnContext
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final ServerPlayer player;
    private final BlockPos pos;

    public UseOnContext(Level level, ServerPlayer player, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.pos = pos;
    }

    public ServerPlayer m_43723_() { return player; }
    public Level m_43725_() { return level; }
    public BlockPos m_8083_() { return pos; }
}
