// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer() {
        Registry<Enchantment> enchantments = new Registry<>();
        Enchantments.bootstrap(enchantments);
        overworld = new ServerLevel(new RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments)));
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
