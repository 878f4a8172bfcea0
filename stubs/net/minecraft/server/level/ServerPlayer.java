// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    public final MinecraftServer f_8924_;

    // joins the level
    public ServerPlayer(ServerLevel level) {
        super(level);
        f_8924_ = level.m_7654_();
        // In Minecraft the player list adds a new player to a level, not this constructor.
        level.players.add(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) level(); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), m_284548_(), permissionLevel);
    }
}
