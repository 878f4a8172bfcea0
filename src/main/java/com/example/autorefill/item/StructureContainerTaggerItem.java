/*
 * Item that is used on a block. On the client it opens the tagger screen for the clicked position.
 * On the server it only flags a Container block entity with the AutoRefillStructure persistent
 * tag; the loot table, the tier and the registry entry are written by SetLootTablePacket instead.
 */
package com.example.autorefill.item;

import com.example.autorefill.client.ClientScreens;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class StructureContainerTaggerItem extends Item {

    public StructureContainerTaggerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // When f_46443_ is true, this branch returns SUCCESS right after opening the screen, so
        // the tagging below runs only when the flag is false.
        if (context.m_43725_().f_46443_) {
            // Client-seitig: GUI öffnen
            BlockPos pos = context.m_8083_();
            // The nested supplier keeps ClientScreens from being loaded unless the code is running
            // on the client distribution.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientScreens.openTaggerScreen(pos)
            );
            return InteractionResult.SUCCESS;
        }

        // Server-seitig: nur als Container markieren (ohne NBT/LootTable)
        BlockEntity be = context.m_43725_().m_7702_(context.m_8083_());
        if (!(be instanceof Container)) {
            context.m_43723_().m_213846_(Component.m_237113_("§cDieser Block ist kein Container."));
            return InteractionResult.FAIL;
        }

        // Markiere als AutoRefillStructure
        be.getPersistentData().m_128379_("AutoRefillStructure", true);
        be.m_6596_();
        context.m_43723_().m_213846_(Component.m_237113_("§aContainer wurde als AutoRefill-Container markiert."));
        return InteractionResult.SUCCESS;
    }
}
