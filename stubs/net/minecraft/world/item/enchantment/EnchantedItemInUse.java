// Stand-in for Minecraft's EnchantedItemInUse.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public record EnchantedItemInUse(ItemStack itemStack, @Nullable LivingEntity owner, Consumer<Item> onBreak) {
}
