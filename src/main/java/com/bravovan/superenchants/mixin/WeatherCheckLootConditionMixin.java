/*
 * Makes the loot condition's test pass for a trident entity whose level is above 1. In every other
 * case the computed result stands.
 */
package com.bravovan.superenchants.mixin;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1685;
import net.minecraft.class_181;
import net.minecraft.class_227;
import net.minecraft.class_47;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_227.class)
public class WeatherCheckLootConditionMixin {
    @Inject(method = "method_957(Lnet/minecraft/class_47;)Z", at = @At("RETURN"), cancellable = true)
    public void test(class_47 lootContext, CallbackInfoReturnable<Boolean> cir) {
        // The field_1227 entity is preferred, with field_1226 as the fallback. orElse runs both
        // lookups either way, and a null entity fails the instanceof test.
        class_1297 entity = Optional.ofNullable(lootContext.method_65013(class_181.field_1227)).orElse(lootContext.method_65013(class_181.field_1226));
        // A missing level counts as 0, so a level of 1 or no level never overrides the result.
        Integer level = Objects.requireNonNullElse(lootContext.method_65013(class_181.field_51805), 0);
        if ((Object) entity instanceof class_1685 && level > 1) {
            cir.setReturnValue(true);
        }
    }
}
