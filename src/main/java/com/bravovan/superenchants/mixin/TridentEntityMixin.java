/*
 * Stops a trident from falling past the world's lower bound when LOYALTY_VOID_PROTECTION is on.
 * The check runs at the start of every tick, before the normal tick logic.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.config.Config;

import net.minecraft.class_1685;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1685.class)
public abstract class TridentEntityMixin {
    @Shadow @Final private static class_2940<Byte> field_7647;

    @Shadow private boolean field_7648;

    @Inject(method = "method_5773", at = @At("HEAD"))
    public void tick(CallbackInfo ci) {
        class_1685 trident = (class_1685) (Object) this;

        // The tracked byte must be positive and the height at or below method_31607. When both
        // hold, field_7648 is set and all motion is zeroed.
        if (Config.LOYALTY_VOID_PROTECTION && trident.method_5841().method_12789(field_7647) > 0 && trident.method_23318() <= trident.method_73183().method_31607()) {
            field_7648 = true;
            trident.method_18800(0.0, 0.0, 0.0);
        }
    }
}
