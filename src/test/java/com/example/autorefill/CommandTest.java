/*
 * Runs the mod's autorefill commands through the server's dispatcher and checks four things: the
 * return code, the marks written into the chest's persistent data, the level's RefillRegistry and
 * the chat lines the player got. Each test builds its own server, overworld and chest at 0, 64, 3
 * through Host. setloot targets what the player looks at, and mark targets the block the player
 * stands in.
 */
package com.example.autorefill;

import static org.junit.jupiter.api.Assertions.*;

import com.example.autorefill.registry.RefillRegistry;

import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CommandTest {
    private static final String SETLOOT = "/autorefill setloot minecraft:chests/simple_dungeon";
    private final MinecraftServer server = Host.server();
    private final ServerLevel level = server.overworld();
    private final ChestBlockEntity chest = Host.chest(level, 0, 3);

    /**
     * performPrefixedCommand is called both with the leading slash (SETLOOT) and without it (the
     * mark lines). The tests compare the value it returns: 1 for success and 0 for each refusal.
     */
    private int run(CommandSourceStack source, String line) {
        return server.getCommands().performPrefixedCommand(source, line);
    }

    @Test
    void setlootTagsAndRegistersTheContainerInSight() {
        ServerPlayer op = Host.player(level, 2, 0.5, 0.5);
        op.lookAt(Vec3.m_82512_(chest.m_58899_()));
        // One call must mark the chest, register it and answer with exactly one chat line.
        assertEquals(1, run(op.createCommandSourceStack(), SETLOOT));
        assertTrue(chest.getPersistentData().m_128471_("AutoRefillStructure"));
        assertEquals("minecraft:chests/simple_dungeon", chest.getPersistentData().m_128461_("AutoRefillLootTable"));
        assertEquals(Set.of(chest.m_58899_()), RefillRegistry.get(level).getPositions());
        assertEquals(List.of("LootTable gesetzt: minecraft:chests/simple_dungeon"), op.messages);
    }

    @Test
    void setlootRefusesTheConsoleNonOpsAndWhatIsNoContainer() {
        assertEquals(0, run(server.createCommandSourceStack(), SETLOOT));
        ServerPlayer player = Host.player(level, 0, 0.5, 0.5);
        player.lookAt(Vec3.m_82512_(chest.m_58899_()));
        // At permission 0 the dispatcher answers as if the command did not exist.
        assertEquals(0, run(player.createCommandSourceStack(), SETLOOT));
        player.permissionLevel = 2;
        // The player is an operator again but looks at the empty block 0, 64, -3; at the next call
        // a plain BlockEntity stands there, which gets its own refusal.
        player.lookAt(new Vec3(0.5, 64.5, -2.5));
        assertEquals(0, run(player.createCommandSourceStack(), SETLOOT));
        level.setBlockEntity(new BlockEntity(new BlockPos(0, 64, -3)));
        assertEquals(0, run(player.createCommandSourceStack(), SETLOOT));
        assertEquals(List.of("Unknown or incomplete command", "Schaue auf einen Container.", "Hier ist keine Container."),
                player.messages);
        assertFalse(chest.getPersistentData().m_128441_("AutoRefillStructure"));
        assertTrue(RefillRegistry.get(level).getPositions().isEmpty());
    }

    @Test
    void markMarksTheBlockEntityWhereThePlayerStands() {
        // x 0.5, z 3.5 at y 64 lies inside the chest's block 0, 64, 3.
        ServerPlayer op = Host.player(level, 2, 0.5, 3.5);
        assertEquals(1, run(op.createCommandSourceStack(), "autorefill mark"));
        assertTrue(chest.getPersistentData().m_128471_("AutoRefillStructure"));
        op.setPos(5.5, 64, 5.5);
        assertEquals(0, run(op.createCommandSourceStack(), "autorefill mark"));
        assertEquals(List.of("Container als AutoRefill-Structure markiert.", "Hier ist kein Container/BlockEntity."),
                op.messages);
    }
}
