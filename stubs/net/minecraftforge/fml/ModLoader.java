// Stand-in for Forge's net.minecraftforge.fml.ModLoader: constructs a mod and registers its subscribers
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final IEventBus MOD_BUS = new IEventBus();
    public static boolean loading;

    public static ModLoadingContext load(Class<?> modClass) throws Exception {
        ModLoadingContext context = new ModLoadingContext();
        ModLoadingContext.current = context;
        loading = true;
        try {
            modClass.getConstructor().newInstance();
        } finally {
            loading = false;
            ModLoadingContext.current = null;
        }
        // the annotation scan over the mod's compiled classes
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            files = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's side and mod id settings are not checked here, unlike Forge, which
            // skips subscribers for the other side.
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        // Only these two events are posted; Forge also fires its setup events.
        MOD_BUS.post(new RegisterEvent());
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        return context;
    }
}
