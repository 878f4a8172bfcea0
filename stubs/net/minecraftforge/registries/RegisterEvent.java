// Stand-in for Forge's net.minecraftforge.registries.RegisterEvent
package net.minecraftforge.registries;

public class RegisterEvent {
}
