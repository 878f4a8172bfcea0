// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
    private final ServerPlayer player;
    private final BlockPos pos;

    PlayerInteractEvent(ServerPlayer player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public Level getLevel() { return player.level(); }
    public BlockPos getPos() { return pos; }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(ServerPlayer player, BlockPos pos) { super(player, pos); }
    }
}
