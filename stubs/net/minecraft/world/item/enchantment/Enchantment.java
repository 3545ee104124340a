// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(EnchantmentDefinition definition, List<ResourceKey<Enchantment>> exclusiveSet) {

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second)
                && first.value().exclusiveSet.stream().noneMatch(second::is)
                && second.value().exclusiveSet.stream().noneMatch(first::is);
    }

    public int getMaxLevel() {
        return definition.maxLevel();
    }

    public int getMinCost(int level) {
        return definition.minCost().calculate(level);
    }

    public int getMaxCost(int level) {
        return definition.maxCost().calculate(level);
    }

    public boolean canEnchant(ItemStack itemStack) {
        return definition.supportedItems().contains(itemStack.getItem());
    }

    public record EnchantmentDefinition(List<Item> supportedItems, int maxLevel, Cost minCost, Cost maxCost) {
    }

    public record Cost(int base, int perLevelAboveFirst) {

        public int calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }
}
