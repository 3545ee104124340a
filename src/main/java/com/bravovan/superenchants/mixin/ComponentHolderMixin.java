package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.config.Config;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_9322;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_9322.class)
public interface ComponentHolderMixin {
    //When the repair cost component is read, return 0 if the config option is enabled
    @ModifyReturnValue(method = "method_58695", at = @At("RETURN"))
    default <T> T getRepairCost(T original, @Local(argsOnly = true) class_9331<? extends T> type) {
        if (Config.NO_PRIOR_WORK_PENALTY && type == class_9334.field_49639) {
            //T is Integer for the repair cost component
            return (T) (Integer) 0;
        } else {
            return original;
        }
    }
}
