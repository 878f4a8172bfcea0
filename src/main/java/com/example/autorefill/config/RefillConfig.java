/*
 * Declares the server-tunable numbers for auto-refilling containers as one Forge config spec,
 * built once in the static initializer. Each value is defined through the shared builder and read
 * later through its static handle. The finished SPEC must be registered with Forge for the file
 * values to be loaded into these handles.
 */
package com.example.autorefill.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class RefillConfig {
    // Hours of inactivity required
    public static ForgeConfigSpec.DoubleValue inactiveHours;
    // Player search radius in blocks
    public static ForgeConfigSpec.DoubleValue playerRadius;
    // Scan interval in seconds
    public static ForgeConfigSpec.IntValue scanIntervalSeconds;
    // Loot table RL (ResourceLocation)
    public static ForgeConfigSpec.ConfigValue<String> lootTable;
    // If true, also fill when chest is not empty
    public static ForgeConfigSpec.BooleanValue refillIfAnyItemsPresent;

    // Cooldowns für Refill-Stufen (in Stunden)
    public static ForgeConfigSpec.DoubleValue tier1CooldownHours;
    public static ForgeConfigSpec.DoubleValue tier2CooldownHours;
    public static ForgeConfigSpec.DoubleValue tier3CooldownHours;
    public static ForgeConfigSpec.DoubleValue tier4CooldownHours;

    // Radien für Refill-Stufen (in Blöcken)
    public static ForgeConfigSpec.DoubleValue tier1Radius;
    public static ForgeConfigSpec.DoubleValue tier2Radius;
    public static ForgeConfigSpec.DoubleValue tier3Radius;

    public static final ForgeConfigSpec SPEC;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // The default of 0.002 hours is 7.2 seconds. The range runs from 3.6 seconds (0.001 h) up
        // to 168 hours, which is one week.
        inactiveHours = b.comment("Hours of inactivity required before refill")
                .defineInRange("inactiveHours", 0.002, 0.001, 168.0);
        playerRadius = b.comment("Player radius (blocks) considered 'nearby'")
                .defineInRange("playerRadius", 10.0, 1.0, 256.0);
        // The minimum and the default are both 5, so the interval can be raised to 600 seconds but
        // never set below its default.
        scanIntervalSeconds = b.comment("Tick check interval in seconds")
                .defineInRange("scanIntervalSeconds", 5, 5, 600);
        // Stored as a plain string: nothing here checks that it parses as a resource location or
        // names an existing table.
        lootTable = b.comment("Loot Table ResourceLocation")
                .define("lootTable", "minecraft:chests/end_city_treasure"); // change to your default loot table
        refillIfAnyItemsPresent = b.comment("If true, top-up even if chest has items (otherwise clear first)")
                .define("refillIfAnyItemsPresent", false);

        // Each tier cooldown shares the 0.001 to 168 hour range, and each tier radius shares the 1
        // to 256 block range of playerRadius. Cooldown defaults run 2, 4, 8 and 12 hours; radius
        // defaults run 32, 64 and 128 blocks.
        tier1CooldownHours = b.comment("Cooldown in hours for Refill Tier 1")
                .defineInRange("tier1CooldownHours", 2.0, 0.001, 168.0);
        tier1Radius = b.comment("Player radius in blocks for Refill Tier 1")
                .defineInRange("tier1Radius", 32.0, 1.0, 256.0);
        tier2CooldownHours = b.comment("Cooldown in hours for Refill Tier 2")
                .defineInRange("tier2CooldownHours", 4.0, 0.001, 168.0);
        tier2Radius = b.comment("Player radius in blocks for Refill Tier 2")
                .defineInRange("tier2Radius", 64.0, 1.0, 256.0);
        tier3CooldownHours = b.comment("Cooldown in hours for Refill Tier 3")
                .defineInRange("tier3CooldownHours", 8.0, 0.001, 168.0);
        tier3Radius = b.comment("Player radius in blocks for Refill Tier 3")
                .defineInRange("tier3Radius", 128.0, 1.0, 256.0);
        // Tier 4 has a cooldown but no radius entry, so there are seven tier values in all: four
        // cooldowns and three radii.
        tier4CooldownHours = b.comment("Cooldown in hours for Refill Tier 4 (always without radius)")
                .defineInRange("tier4CooldownHours", 12.0, 0.001, 168.0);
        SPEC = b.build();
    }
}
