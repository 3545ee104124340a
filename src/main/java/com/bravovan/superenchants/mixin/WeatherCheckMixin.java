/*
 * Forces loot-table weather checks to pass for thrown tridents whose context carries an
 * enchantment level above 1. The vanilla result is computed first and stands in every other case.
 */
package com.bravovan.superenchants.mixin;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.WeatherCheck;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WeatherCheck.class)
public class WeatherCheckMixin {
    /**
     * Makes the weather check pass for thrown tridents whose enchantment level is above 1
     *
     * @param context Loot context
     * @param cir     Callback
     */
    @Inject(method = "test(Lnet/minecraft/world/level/storage/loot/LootContext;)Z", at = @At("RETURN"), cancellable = true)
    public void test(LootContext context, CallbackInfoReturnable<Boolean> cir) {
        // Uses the direct attacker first and this-entity as the fallback; if both are absent the
        // result is null, which the instanceof check below rejects.
        Entity entity = Optional.ofNullable(context.getOptional(LootContextParams.DIRECT_ATTACKING_ENTITY))
                .orElse(context.getOptional(LootContextParams.THIS_ENTITY));
        Integer level = Objects.requireNonNullElse(
                context.getOptional(LootContextParams.ENCHANTMENT_LEVEL), 0
        );
        // A missing level becomes 0, so only level 2 or more overrides; level 1 keeps the vanilla
        // result.
        if (!(entity instanceof ThrownTrident) || level <= 1) return;
        cir.setReturnValue(true);
    }
}
