// Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() { return ModLoader.loading ? INSTANCE : null; }
    public IEventBus getModEventBus() { return ModLoader.MOD_BUS; }
}
