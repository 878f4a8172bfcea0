/*
 * Registers the OP-only /autorefill command tree on the Forge event bus, with two subcommands that
 * tag block entities through their persistent data. setloot acts on the container a player is
 * looking at: it stores a structure flag and a loot table ID and adds the position to the level's
 * RefillRegistry. mark tags whatever block entity sits at the source's own position, sets only the
 * structure flag and leaves the registry alone. Each handler returns 1 on success and 0 after
 * sending an error message.
 */
package com.example.autorefill.command;

import com.example.autorefill.registry.RefillRegistry;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RefillCommand {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Command: /autorefill setloot <lootTable>
        // Markiert den Container, den du anschaust, als Strukturcontainer und setzt die LootTable.
        dispatcher.register(
                Commands.m_82127_("autorefill")
                        .requires(source -> source.m_6761_(2)) // OP
                        .then(Commands.m_82127_("setloot")
                                .then(Commands.m_82129_("lootTable", ResourceLocationArgument.m_106984_())
                                        .executes(ctx -> {
                                            CommandSourceStack src = ctx.getSource();
                                            ServerLevel level = src.m_81372_();

                                            // Sources without an entity fail here, and the next
                                            // check also rejects entities that are not players,
                                            // both with the same message.
                                            if (src.m_81373_() == null) {
                                                src.m_81352_(Component.m_237113_("Dieser Command muss von einem Spieler ausgeführt werden."));
                                                return 0;
                                            }

                                            Entity entity = src.m_81373_();
                                            if (!(entity instanceof ServerPlayer player)) {
                                                src.m_81352_(Component.m_237113_("Dieser Command muss von einem Spieler ausgeführt werden."));
                                                return 0;
                                            }

                                            // Hit test with a reach of 5.0 from the player.
                                            // Anything other than a block hit, such as a miss,
                                            // stops the command.
                                            HitResult hr = player.m_19907_(5.0, 0.0f, false);
                                            if (hr.m_6662_() != HitResult.Type.BLOCK) {
                                                src.m_81352_(Component.m_237113_("Schaue auf einen Container."));
                                                return 0;
                                            }

                                            BlockPos pos = ((BlockHitResult) hr).m_82425_();
                                            BlockEntity be = level.m_7702_(pos);
                                            // Only block entities that implement Container
                                            // qualify. instanceof is also false for a null block
                                            // entity, so an empty position ends here too.
                                            if (!(be instanceof Container)) {
                                                src.m_81352_(Component.m_237113_("Hier ist keine Container."));
                                                return 0;
                                            }

                                            // Stored in the full namespaced form of the parsed
                                            // argument, so an input of chests/end_city_treasure is
                                            // saved as minecraft:chests/end_city_treasure.
                                            String lootTable = ResourceLocationArgument.m_107011_(ctx, "lootTable").toString();

                                            // Both keys are written before the block entity is
                                            // flagged and the position is registered, so the
                                            // position already carries its loot table when the
                                            // registry receives it.
                                            be.getPersistentData().m_128379_("AutoRefillStructure", true);
                                            be.getPersistentData().m_128359_("AutoRefillLootTable", lootTable);
                                            be.m_6596_();
                                            RefillRegistry.get(level).add(pos);

                                            src.m_288197_(
                                                    () -> Component.m_237113_("LootTable gesetzt: " + lootTable),
                                                    true
                                            );

                                            return 1;
                                        })
                                )
                        )
                        // Command: /autorefill mark
                        // Markiert die BlockEntity an der eigenen Position als Strukturcontainer.
                        .then(Commands.m_82127_("mark")
                                .executes(ctx -> {
                                    CommandSourceStack src = ctx.getSource();
                                    ServerLevel level = src.m_81372_();

                                    // Uses the block containing the source's position rather than
                                    // a hit test, so it also works for non-player sources placed
                                    // on a block entity.
                                    BlockPos pos = BlockPos.m_274446_(src.m_81371_());
                                    BlockEntity be = level.m_7702_(pos);

                                    // Any block entity is accepted here, not only containers.
                                    // Unlike setloot, no loot table key is written and
                                    // RefillRegistry is not updated.
                                    if (be == null) {
                                        src.m_81352_(Component.m_237113_("Hier ist kein Container/BlockEntity."));
                                        return 0;
                                    }

                                    be.getPersistentData().m_128379_("AutoRefillStructure", true);
                                    be.m_6596_();

                                    src.m_288197_(
                                            () -> Component.m_237113_("Container als AutoRefill-Structure markiert."),
                                            true
                                    );

                                    return 1;
                                })
                        )
        );
    }
}
