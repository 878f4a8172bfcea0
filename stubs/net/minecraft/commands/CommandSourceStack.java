// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;

    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permission) {
        this.entity = entity;
        this.position = position;
        this.level = level;
        this.permission = permission;
    }

    public boolean m_6761_(int level) { return permission >= level; }
    public Vec3 m_81371_() { return position; }
    public ServerLevel m_81372_() { return level; }
    public Entity m_81373_() { return entity; }

    // to the player's chat, from the console to standard output
    private void send(Component message) {
        if (entity != null) entity.m_213846_(message);
        else System.out.println(message.getString());
    }

    public void m_81352_(Component message) { send(message); }
    /**
     * The broadcast flag is ignored here, whereas Minecraft also echoes the message to online
     * operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }
}
