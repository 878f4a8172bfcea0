/*
 * Mod entry point whose constructor registers the server-side RefillConfig spec, hands the mod
 * event bus to ModItems for item registration, and then sets up the NetworkHandler channel.
 */
package com.example.autorefill;

import com.example.autorefill.config.RefillConfig;
import com.example.autorefill.item.ModItems;
import com.example.autorefill.network.NetworkHandler;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(AutoRefillMod.MODID)
public class AutoRefillMod {
    public static final String MODID = "autorefill";

    public AutoRefillMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, RefillConfig.SPEC);

        var modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modBus);
        NetworkHandler.register();
    }
}
