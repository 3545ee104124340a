package com.bravovan.superenchants.util;

import com.bravovan.dacl.options.IntOption;
import com.bravovan.superenchants.SuperEnchants;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class Util {
    /**
     * While this is null, every method here returns 0 or null instead of looking anything up.
     */
    public static Registry<Enchantment> REGISTRY;

    /**
     * Gets the specified custom level of an enchant, or 0 if not present
     *
     * @param enchantment The enchant's instance
     * @return The enchant's level as a number
     */
    public static int getCustomLevel(Enchantment enchantment) {
        if (REGISTRY == null) {
            return 0;
        }

        //Get the key for the current enchant
        Optional<ResourceKey<Enchantment>> key = REGISTRY.getResourceKey(enchantment);

        //Break if the key is not present
        if (key.isEmpty()) {
            return 0;
        }

        //This is a special case for the channeling enchant
        if (SuperEnchants.ENABLE_CHANNELING_2.getValue() && key.map(registryKey -> registryKey.equals(Enchantments.CHANNELING)).orElse(false)) {
            return 2;
        }

        // Only the path is used, so enchantments from different namespaces with the same path
        // share one option.
        Identifier id = key.get().identifier();
        if (SuperEnchants.ENABLE_CUSTOM_ENCHANT_LEVELS.getValue()) {
            Optional<IntOption> option = SuperEnchants.ENCHANTS.getEnchant(id.getPath());
            if (option.isPresent()) {
                return option.get().getValue();
            }
        }
        // 0 means no override, and callers fall back to the vanilla value.
        return 0;
    }

    /**
     * Return a Holder instance of the specified enchant, or null if not found
     *
     * @param key ResourceKey of the Enchantment to get
     * @return The enchant's Holder instance, or null
     */
    public static Holder.Reference<Enchantment> getEnchantment(ResourceKey<Enchantment> key) {
        if (REGISTRY == null) {
            return null;
        }
        // Returns null rather than throwing when the key is not registered.
        return REGISTRY.get(key.identifier()).orElse(null);
    }

    /**
     * Gets the level of the specified enchant on the specified itemstack, or 0 if not present
     *
     * @param key   The key of the Enchant
     * @param stack The itemstack
     * @return The enchant level, or 0
     */
    public static int getLevel(ResourceKey<Enchantment> key, ItemStack stack) {
        Holder.Reference<Enchantment> enchantment = Util.getEnchantment(key);
        if (enchantment == null) {
            return 0;
        }
        // Returns 0 when the registry is unset or the enchantment is unknown, the same as an item
        // without it.
        return EnchantmentHelper.getItemEnchantmentLevel(enchantment, stack);
    }
}
