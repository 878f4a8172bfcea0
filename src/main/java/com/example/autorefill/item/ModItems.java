/*
 * Registers the mod's single tagger item through a DeferredRegister keyed by the mod id.
 */
package com.example.autorefill.item;

import com.example.autorefill.AutoRefillMod;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, AutoRefillMod.MODID);

    public static final RegistryObject<Item> STRUCTURE_CONTAINER_TAGGER =
            ITEMS.register("structure_container_tagger",
                    () -> new StructureContainerTaggerItem(new Item.Properties().m_41487_(1)));

    /**
     * Must be given the mod event bus during construction; until then
     * STRUCTURE_CONTAINER_TAGGER.get() has no item to return.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
