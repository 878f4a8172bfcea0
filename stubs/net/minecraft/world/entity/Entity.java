// Stand-in for Minecraft's net.minecraft.world.entity.Entity
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 look = new Vec3(0, 0, 1);
    public int permissionLevel;
    public final List<String> messages = new ArrayList<>();

    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    // turns the eyes to the target
    public void lookAt(Vec3 target) {
        double dx = target.x - position.x;
        double dy = target.y - position.y - 1.62;
        double dz = target.z - position.z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        look = new Vec3(dx / length, dy / length, dz / length);
    }

    // steps from the eyes along the look, to the first block entity
    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) {
        // Only block entities stop the ray in this stub, and partialTicks and fluids are ignored;
        // Minecraft's pick clips against every block's outline, and fluids too when asked.
        for (double d = 0; d <= distance; d += 0.05) {
            BlockPos pos = BlockPos.m_274446_(new Vec3(position.x + look.x * d,
                    position.y + 1.62 + look.y * d, position.z + look.z * d));
            if (level.m_7702_(pos) != null) return new BlockHitResult(pos);
        }
        return new HitResult(HitResult.Type.MISS);
    }

    public ChunkPos m_146902_() { return new ChunkPos(BlockPos.m_274446_(position)); }

    public double m_20275_(double x, double y, double z) {
        double dx = position.x - x;
        double dy = position.y - y;
        double dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20310_(int level) { return permissionLevel >= level; }
    public void m_213846_(Component message) { messages.add(message.getString()); }
}
