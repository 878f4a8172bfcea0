/*
 * Drives the tagger item and its screen against the fixture server. Used through m_6225_ on the
 * server level, the item marks containers at once. open uses it on a client Level instead, ticks
 * twice so the server's answer with the tables is let in, and returns the TaggerScreen held in the
 * client's f_91080_. Widgets are found by message text, render collects the drawn strings, and a
 * save is a packet that takes effect only at the next server tick.
 */
package com.example.autorefill;

import static org.junit.jupiter.api.Assertions.*;

import com.example.autorefill.client.TaggerScreen;
import com.example.autorefill.item.ModItems;
import com.example.autorefill.registry.RefillRegistry;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class TaggerTest {
    private static final String DUNGEON = "minecraft:chests/simple_dungeon";
    private final MinecraftServer server = Host.server();
    private final ServerLevel level = server.overworld();
    private final ChestBlockEntity chest = Host.chest(level, 0, 3);
    private final BlockPos block = new BlockPos(0, 64, -3);
    private final ServerPlayer op = Host.player(level, 2, 0.5, 0.5);
    private final Item tagger = ModItems.STRUCTURE_CONTAINER_TAGGER.get();

    // the tagger used on the chest on the client, and the server's answer let in
    private TaggerScreen open() {
        Minecraft.m_91087_().player = op;
        assertEquals(InteractionResult.SUCCESS, tagger.m_6225_(new UseOnContext(new Level(true), op, chest.m_58899_())));
        server.tick();
        server.tick();
        return (TaggerScreen) Minecraft.m_91087_().f_91080_;
    }

    private static AbstractWidget widget(TaggerScreen screen, String message) {
        // orElseThrow makes a missing widget fail the test at once instead of yielding null.
        return screen.renderables.stream().filter(w -> w.getMessage().getString().equals(message)).findFirst().orElseThrow();
    }

    private static EditBox box(TaggerScreen screen, String message) {
        return (EditBox) widget(screen, message);
    }

    private static void press(TaggerScreen screen, String message) {
        ((Button) widget(screen, message)).onPress();
    }

    private static List<String> render(TaggerScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.strings;
    }

    @Test
    void taggerMarksContainersOnTheServer() {
        level.setBlockEntity(new BlockEntity(block));
        // On the server level the item gives SUCCESS on the chest and FAIL on the plain
        // BlockEntity, each with one chat line.
        assertEquals(InteractionResult.SUCCESS, tagger.m_6225_(new UseOnContext(level, op, chest.m_58899_())));
        assertEquals(InteractionResult.FAIL, tagger.m_6225_(new UseOnContext(level, op, block)));
        assertTrue(chest.getPersistentData().m_128471_("AutoRefillStructure"));
        assertEquals(List.of("§aContainer wurde als AutoRefill-Container markiert.", "§cDieser Block ist kein Container."),
                op.messages);
    }

    @Test
    void theScreenGetsAllTablesSortedForOpsOnly() {
        TaggerScreen screen = open();
        EditBox id = box(screen, "LootTable");
        // The tables arrive sorted by id, so > steps from abandoned_mineshaft through
        // end_city_treasure to simple_dungeon.
        assertEquals("minecraft:chests/abandoned_mineshaft", id.m_94155_());
        press(screen, ">");
        assertEquals("minecraft:chests/end_city_treasure", id.m_94155_());
        press(screen, ">");
        assertEquals(DUNGEON, id.m_94155_());
        // At permission 0 the reopened screen's id box stays empty, so no tables reach
        // non-operators.
        op.permissionLevel = 0;
        assertEquals("", box(open(), "LootTable").m_94155_());
    }

    @Test
    void theScreenSearchesWrapsCyclesTiersAndSaves() {
        TaggerScreen screen = open();
        EditBox search = box(screen, "LootTable suchen");
        EditBox id = box(screen, "LootTable");
        // With no hits, the id box empties and the screen reports none found. Saving then neither
        // closes the screen nor registers anything.
        search.m_94144_("nothing");
        assertEquals("", id.m_94155_());
        assertTrue(render(screen).contains("Keine LootTables gefunden."));
        press(screen, "Speichern");
        server.tick();
        assertSame(screen, Minecraft.m_91087_().f_91080_);
        assertTrue(RefillRegistry.get(level).getPositions().isEmpty());

        // Matching ignores case: CHESTS/E hits only end_city_treasure, shown as 1 of 1.
        search.m_94144_("CHESTS/E");
        assertEquals("minecraft:chests/end_city_treasure", id.m_94155_());
        assertTrue(render(screen).contains("Treffer: 1 / 1"));
        // With the search cleared, all 3 tables come back. < from the first wraps to
        // simple_dungeon, > wraps back to abandoned_mineshaft, and the last < leaves
        // simple_dungeon selected for the save below.
        search.m_94144_("");
        press(screen, "<");
        assertEquals(DUNGEON, id.m_94155_());
        assertTrue(render(screen).contains("Treffer: 3 / 3"));
        press(screen, ">");
        assertEquals("minecraft:chests/abandoned_mineshaft", id.m_94155_());
        press(screen, "<");

        Button tier = (Button) widget(screen, "Refill: Stufe 1 - Normal - Mit Radius");
        // Six presses from tier 1 with radius give tier 4, whose label names no rarity. Four more
        // come round to tier 2 without radius, which the save stores as tier 2 with the no-radius
        // flag.
        for (int i = 0; i < 6; i++) {
            tier.onPress();
        }
        assertEquals("Refill: Stufe 4 - Ohne Radius", tier.getMessage().getString());
        for (int i = 0; i < 4; i++) {
            tier.onPress();
        }
        assertEquals("Refill: Stufe 2 - Rare - Ohne Radius", tier.getMessage().getString());
        press(screen, "Speichern");
        // Saving closes the screen at once; the chest's data changes only after the following
        // tick.
        assertNull(Minecraft.m_91087_().f_91080_);
        server.tick();
        CompoundTag data = chest.getPersistentData();
        assertEquals(DUNGEON, data.m_128461_("AutoRefillLootTable"));
        assertEquals(2, data.m_128451_("AutoRefillTier"));
        assertTrue(data.m_128471_("AutoRefillNoRadius"));
        assertEquals(Set.of(chest.m_58899_()), RefillRegistry.get(level).getPositions());
        assertEquals(List.of("§aLootTable gespeichert: §fminecraft:chests/simple_dungeon §7| Stufe: §f2 §7| Radius: §fOhne Radius"),
                op.messages);
    }

    @Test
    void savingRefusesNonOpsFarContainersEmptyHandsNonContainersAndBadIds() {
        // The chest at z 7 is too far for the op at z 0.5; the one at z 3 is not.
        BlockPos far = Host.chest(level, 0, 7).m_58899_();
        level.setBlockEntity(new BlockEntity(block));
        // Five saves are refused: not an operator, too far, tagger in neither hand, not a
        // container, bad id. The first and third send no chat line. With the tagger in the off
        // hand, the last two get past the hand check.
        op.permissionLevel = 0;
        Host.save(server, op, chest.m_58899_(), DUNGEON, 1, false);
        op.permissionLevel = 2;
        Host.save(server, op, far, DUNGEON, 1, false);
        op.mainHand = ItemStack.f_41583_;
        Host.save(server, op, chest.m_58899_(), DUNGEON, 1, false);
        op.offHand = new ItemStack(tagger, 1);
        Host.save(server, op, block, DUNGEON, 1, false);
        Host.save(server, op, chest.m_58899_(), "Keine ID", 1, false);
        assertEquals(List.of("§cDer Container ist zu weit entfernt.", "§cDieser Block ist kein Container.",
                "§cUngültige LootTable-ID."), op.messages);
        assertTrue(RefillRegistry.get(level).getPositions().isEmpty());
    }
}
