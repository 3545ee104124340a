/*
 * Shares one started server and its overworld across all test classes through static fields, set
 * up by the first @BeforeAll and reused after that. Before each test it records the value of every
 * leaf option in the config tree, walking groups recursively. After each test it sets those values
 * back and saves the file. Helpers look enchantments up through Util's registry and build
 * enchanted stacks.
 */
package com.bravovan.superenchants;

import com.bravovan.dacl.options.Option;
import com.bravovan.dacl.options.SubOption;
import com.bravovan.superenchants.util.Util;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Main;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

// Starts the mod in the stand-in server once, and puts back the options that a test changes
abstract class GameTest {
    static MinecraftServer server;
    static ServerLevel level;
    /**
     * JUnit makes a new instance for each test method by default, so this map holds only the
     * current test's snapshot.
     */
    private final Map<Option<Object>, Object> options = new HashMap<>();

    @BeforeAll
    static void start() throws IOException {
        // Only the first test class starts the server; later classes reuse it along with whatever
        // file that run left behind.
        if (server == null) {
            // A first start: no config file yet
            Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("superenchants.json"));
            server = Main.start();
            level = server.overworld();
        }
    }

    @BeforeEach
    void saveOptions() {
        save(SuperEnchants.CONFIG.getOptions());
    }

    @SuppressWarnings("unchecked")
    private void save(List<Option<?>> group) {
        for (Option<?> option : group) {
            if (option instanceof SubOption sub) {
                // Groups are not stored: their child list never changes, so only their leaves need
                // restoring.
                save(sub.getValue());
            } else {
                // The unchecked cast lets restoreOptions hand the saved Object back to setValue.
                options.put((Option<Object>) option, option.getValue());
            }
        }
    }

    @AfterEach
    void restoreOptions() {
        // Values go back through setValue, so each option's own check applies to them again.
        options.forEach(Option::setValue);
        // Saving also overwrites any file that a test wrote, such as ConfigTest's partial file.
        SuperEnchants.CONFIG.save();
    }

    static Holder.Reference<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return Util.getEnchantment(key);
    }

    /**
     * The level parameter hides the static level field inside this method.
     */
    static ItemStack enchanted(Item item, ResourceKey<Enchantment> key, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment(key), level);
        return stack;
    }
}
