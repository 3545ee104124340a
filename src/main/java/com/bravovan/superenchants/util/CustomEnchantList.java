/*
 * Holds the configurable enchantment entries in constructor order, exposes them together as one
 * config sub-option keyed custom-levels, and looks up an entry's integer option by enchantment
 * name.
 */
package com.bravovan.superenchants.util;

import com.bravovan.dacl.options.IntOption;
import com.bravovan.dacl.options.SubOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import net.minecraft.network.chat.Component;

public class CustomEnchantList {
    private final ArrayList<CustomEnchantEntry> entries;

    public CustomEnchantList(CustomEnchantEntry... entries) {
        this.entries = new ArrayList<>(Arrays.asList(entries));
    }

    public SubOption asOption() {
        SubOption.Builder builder = SubOption.builder(
                Component.translatable("superenchants.levels.enchants"),
                "custom-levels"
        );
        entries.forEach(entry -> builder.withOption(entry.asOption()));
        return builder.build();
    }

    public Optional<IntOption> getEnchant(String key) {
        // Returns the first entry whose key matches, so with duplicate keys the later entries are
        // never found; an unknown key gives an empty Optional.
        return entries.stream().filter(entry -> entry.matchesKey(key)).findFirst().map(CustomEnchantEntry::asOption);
    }
}
