/*
 * Wraps one integer config option for an enchantment's custom max level. It is labelled with the
 * vanilla enchantment's translation key and keyed by the bare enchantment name.
 */
package com.bravovan.superenchants.util;

import com.bravovan.dacl.options.IntOption;
import com.bravovan.dacl.options.validators.RangeValidator;

import net.minecraft.network.chat.Component;

public class CustomEnchantEntry {
    private final IntOption option;

    public CustomEnchantEntry(String key, int defaultMaxLevel) {
        // Values are validated against a minimum of 1, and the upper bound is given as null.
        option = new IntOption(
                Component.translatable("enchantment.minecraft." + key),
                key,
                defaultMaxLevel,
                new RangeValidator(1, null)
        );
    }

    public IntOption asOption() {
        return option;
    }

    public boolean matchesKey(String key) {
        return option.getKey().equals(key);
    }
}
