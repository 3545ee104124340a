// Stand-in for Minecraft's ChangeItemDamage.
package net.minecraft.world.item.enchantment.effects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;

public record ChangeItemDamage(int amount) {

    /**
     * enchantmentLevel is ignored; Minecraft computes the damage amount from it.
     */
    public void apply(ServerLevel serverLevel, int enchantmentLevel, EnchantedItemInUse item, Entity entity) {
        ServerPlayer player = item.owner() instanceof ServerPlayer serverPlayer ? serverPlayer : null;
        item.itemStack().hurtAndBreak(amount, serverLevel, player, item.onBreak());
    }
}
