// Stand-in for Minecraft's AnvilMenu.
package net.minecraft.world.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class AnvilMenu extends AbstractContainerMenu {
    private final ItemStack[] slots = new ItemStack[3];
    private final DataSlot cost = addDataSlot(DataSlot.standalone());

    public AnvilMenu() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        slots[slot] = stack;
        createResult();
    }

    public int getCost() {
        return cost.get();
    }

    public void createResult() {
        ItemStack input = slots[0];
        ItemStack addition = slots[1];
        ItemStack result = input.copy();
        Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>(EnchantmentHelper.getEnchantmentsForCrafting(input).enchantments());
        int price = 0;
        for (Map.Entry<Holder<Enchantment>, Integer> entry : EnchantmentHelper.getEnchantmentsForCrafting(addition).enchantments().entrySet()) {
            Holder<Enchantment> enchantment = entry.getKey();
            int current = enchantments.getOrDefault(enchantment, 0);
            int level = current == entry.getValue() ? current + 1 : Math.max(current, entry.getValue());
            boolean compatible = enchantment.value().canEnchant(input) || input.is(Items.ENCHANTED_BOOK);
            for (Holder<Enchantment> other : enchantments.keySet()) {
                if (!other.equals(enchantment) && !Enchantment.areCompatible(enchantment, other)) {
                    compatible = false;
                }
            }
            // Incompatible additions are skipped without cost here, and nothing else, such as
            // renaming or repair, is handled.
            if (compatible) {
                if (level > enchantment.value().getMaxLevel()) {
                    level = enchantment.value().getMaxLevel();
                }
                enchantments.put(enchantment, level);
                // Adds only the level; Minecraft multiplies it by the enchantment's anvil cost,
                // halved when the addition is a book.
                price += level;
            }
        }
        result.set(EnchantmentHelper.getComponentType(result), new ItemEnchantments(enchantments));
        cost.set(price + input.getOrDefault(DataComponents.REPAIR_COST, 0) + addition.getOrDefault(DataComponents.REPAIR_COST, 0));
        // Blocks any cost of 40 or more; Minecraft exempts creative-mode players from that limit.
        if (input.isEmpty() || price == 0 || cost.get() >= 40) {
            result = ItemStack.EMPTY;
        }
        slots[2] = result;
    }
}
