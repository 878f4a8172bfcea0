// The example: plays the host (Minecraft and Forge, through the stand-in in stubs/) and runs the mod once
package example;

import com.example.autorefill.AutoRefillMod;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class AutoRefillExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(AutoRefillMod.class);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();

        Map<ResourceLocation, LootTable> tables = server.m_278653_().tables;
        tables.put(new ResourceLocation("chests/simple_dungeon"),
                new LootTable(stack("bread", 3), stack("iron_ingot", 2), stack("saddle", 1)));
        tables.put(new ResourceLocation("chests/end_city_treasure"),
                new LootTable(stack("diamond", 4), stack("elytra", 1)));
        tables.put(new ResourceLocation("chests/village/village_weaponsmith"),
                new LootTable(stack("iron_sword", 1), stack("apple", 5)));

        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(8, 64, 8));
        level.setBlockEntity(chest);

        ServerPlayer player = new ServerPlayer(level);
        player.permissionLevel = 2;
        player.setPos(8.5, 64, 5.5);
        player.lookAt(Vec3.m_82512_(chest.m_58899_()));
        String id = args.length > 0 ? args[0] : "minecraft:chests/simple_dungeon";
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/autorefill setloot " + id);

        // out of the chest's radius, within the chunks scanned around the player
        player.setPos(8.5, 64, 30.5);
        for (int i = 0; i < 300; i++) {
            server.tick();
        }

        System.out.println("Chat:");
        player.messages.forEach(message -> System.out.println("  " + message));
        System.out.println("Chest at " + chest.m_58899_() + ":");
        for (int slot = 0; slot < chest.m_6643_(); slot++) {
            if (!chest.m_8020_(slot).m_41619_()) System.out.println("  " + chest.m_8020_(slot));
        }
    }

    private static ItemStack stack(String name, int count) {
        Item item = ForgeRegistries.ITEMS.computeIfAbsent(new ResourceLocation(name), id -> new Item(new Item.Properties()));
        return new ItemStack(item, count);
    }
}
