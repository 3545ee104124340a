/*
 * Makes every getOrDefault lookup of REPAIR_COST on any component holder return 0 while
 * NO_PRIOR_WORK_PENALTY is on. Lookups of other component types return the original value
 * unchanged.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(DataComponentHolder.class)
public interface DataComponentHolderMixin {

    @ModifyReturnValue(
            method = "getOrDefault",
            at = @At("RETURN")
    )
    default <T> T getRepairCost(T original, @Local(name = "type", argsOnly = true) DataComponentType<? extends T> type) {
        // DataComponents.REPAIR_COST is a single static constant, so comparing with == matches
        // only that component type.
        if (SuperEnchants.NO_PRIOR_WORK_PENALTY.getValue() && type == DataComponents.REPAIR_COST) {
            // The cast is unchecked, but for REPAIR_COST the type T is Integer, so the boxed 0 has
            // the type callers expect.
            return (T) Integer.valueOf(0);
        }

        return original;
    }

}
