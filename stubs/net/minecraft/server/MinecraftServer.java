// Stand-in for Minecraft's net.minecraft.server.MinecraftServer, with the integrated client ticking along
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    // the work that packets queued, on either side
    public static final List<Runnable> WORK = new ArrayList<>();
    private final LootDataManager lootData = new LootDataManager();
    private final Commands commands = new Commands();
    private final ServerLevel overworld = new ServerLevel(this);
    public final List<ServerLevel> levels = new ArrayList<>(List.of(overworld));
    private int tickCount;

    public int m_129921_() { return tickCount; }
    public LootDataManager m_278653_() { return lootData; }
    public Commands getCommands() { return commands; }
    public ServerLevel overworld() { return overworld; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(null, new Vec3(0, 0, 0), overworld, 4);
    }

    /**
     * Each level gets START then END back to back. Forge's server ticks the level between the two
     * phases and also posts ServerTickEvent.
     */
    public void tick() {
        tickCount++;
        List<Runnable> work = new ArrayList<>(WORK);
        WORK.clear();
        work.forEach(Runnable::run);
        for (ServerLevel level : levels) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
    }
}
