// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;

    private final ItemStack[] items = new ItemStack[SLOT_OFFHAND + 1];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public boolean add(ItemStack stack) {
        return add(-1, stack);
    }

    public boolean add(int slot, ItemStack stack) {
        // Only empty main slots 0 to 35 are used here, while Minecraft first merges into matching
        // stacks.
        for (int free = 0; slot == -1 && free < 36; free++) {
            slot = items[free].isEmpty() ? free : -1;
        }
        if (stack.isEmpty() || slot == -1) {
            return false;
        }
        items[slot] = stack;
        return true;
    }
}
