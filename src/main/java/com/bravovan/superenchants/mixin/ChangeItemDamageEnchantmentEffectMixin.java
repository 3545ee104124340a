package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.config.Config;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_9699;
import net.minecraft.class_9719;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_9719.class)
public class ChangeItemDamageEnchantmentEffectMixin {

    @ModifyArg(method = "method_60220", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7956(ILnet/minecraft/class_3218;Lnet/minecraft/class_3222;Ljava/util/function/Consumer;)V"), index = 0)
    public int damage(int amount, @Local(argsOnly = true) class_9699 chain) {
        if(Config.DISABLE_SOUL_SPEED_DAMAGE && amount == 1) return 0;
        else if(Config.DISABLE_THORNS_DAMAGE && amount == 2) return 0;
        return amount;
    }
}
