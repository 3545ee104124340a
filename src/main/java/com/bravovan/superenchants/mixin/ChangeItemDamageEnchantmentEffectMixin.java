package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;

import net.minecraft.world.item.enchantment.effects.ChangeItemDamage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(ChangeItemDamage.class)
public class ChangeItemDamageEnchantmentEffectMixin {

    /**
     * Keeps Soul Speed (1 damage) and Thorns (2 damage) from wearing the item out
     *
     * @param amount The damage
     * @return The damage to apply
     */
    @ModifyArg(method = "apply", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V"), index = 0)
    public int damage(int amount) {
        // Matched by amount alone, so any effect dealing exactly 1 or 2 damage is zeroed while its
        // flag is on. The two amounts never overlap, so branch order doesn't matter.
        if(SuperEnchants.DISABLE_SOUL_SPEED_DAMAGE.getValue() && amount == 1) return 0;
        else if(SuperEnchants.DISABLE_THORNS_DAMAGE.getValue() && amount == 2) return 0;
        return amount;
    }
}
