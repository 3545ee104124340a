/*
 * Redirects the inventory insert that runs when a projectile is picked up. With
 * TRIDENT_RETURN_TO_SAME_SLOT on, a trident goes back to the slot number stored under "slot" in
 * its custom data component. Every other case uses the normal insert.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.config.Config;

import net.minecraft.class_1661;
import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1665.class)
public class PersistentProjectileMixin {
    @Redirect(method = "method_34713", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7394(Lnet/minecraft/class_1799;)Z"))
    public boolean tryPickup(class_1661 instance, class_1799 stack) {
        if (Config.TRIDENT_RETURN_TO_SAME_SLOT && (Object) this instanceof class_1685 trident) {
            class_9279 data = trident.method_58694(class_9334.field_49628);
            // A missing component or a missing key gives -1, meaning no slot was recorded.
            int slot = data == null ? -1 : data.method_57461().method_68083("slot", -1);

            //Put the trident back into its original slot if that slot is still empty; 40 is the off-hand slot
            if (slot != -1 && instance.method_5438(slot).method_7960()) {
                // Slot 40 is set directly and always counts as picked up, while other slots return
                // method_7367's result. If the recorded slot is occupied, the normal insert runs
                // instead.
                if (slot == 40) {
                    instance.method_5447(slot, stack);
                    return true;
                }
                return instance.method_7367(slot, stack);
            }
        }
        return instance.method_7394(stack);
    }
}
