/*
 * Redirects the inventory insert that runs when a projectile is picked up. When
 * TRIDENT_RETURN_TO_SAME_SLOT is on and the projectile is a thrown trident whose custom data holds
 * an int "slot" that is currently empty, the trident goes into that slot; in every other case the
 * normal add runs.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AbstractArrow.class)
public class AbstractArrowMixin {

    @Redirect(method = "tryPickup", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/player/Inventory;add(Lnet/minecraft/world/item/ItemStack;)Z"
    ))
    public boolean tryPickup(Inventory inventory, ItemStack slotItem) {
        if (SuperEnchants.TRIDENT_RETURN_TO_SAME_SLOT.getValue() && (Object) this instanceof ThrownTrident trident) {
            final CustomData data = trident.get(DataComponents.CUSTOM_DATA);
            // The result is -1 when there is no custom data or no "slot" key, and -1 skips the
            // slot path.
            final int slot = data == null ? -1 : data.copyTag().getIntOr("slot", -1);

            if (slot != -1 && inventory.getItem(slot).isEmpty()) {
                // For the offhand slot, the stack is placed directly with setItem and the pickup
                // is reported as successful without calling add.
                if (slot == Inventory.SLOT_OFFHAND) {
                    inventory.setItem(slot, slotItem);
                    return true;
                }
                return inventory.add(slot, slotItem);
            }
        }

        // If the recorded slot is already taken, execution also reaches this line, so the trident
        // lands wherever a normal pickup would put it.
        return inventory.add(slotItem);
    }

}
