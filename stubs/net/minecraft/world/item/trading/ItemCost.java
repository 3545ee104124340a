// Stand-in for Minecraft's ItemCost.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;

public record ItemCost(Item item, int count) {

    public ItemCost(Item item) {
        this(item, 1);
    }
}
