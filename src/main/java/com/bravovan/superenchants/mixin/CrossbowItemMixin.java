/*
 * Lets a crossbow with Infinity charge and fire without arrows in the inventory, but only while
 * both ENABLE_CROSSBOW_INFINITY and ENABLE_INFINITY_WITHOUT_ARROW are on. Two expression overrides
 * make the empty-ammo checks in use and tryLoadProjectiles report that ammo is present. A third
 * override then replaces the list passed to ChargedProjectiles.ofNonEmpty with newly made
 * intangible arrows. All three re-check the same conditions on their own, so turning either option
 * off restores vanilla loading.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;
import com.bravovan.superenchants.util.Util;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Unit;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(CrossbowItem.class)
public class CrossbowItemMixin {

    @ModifyExpressionValue(
            method = "use",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;isEmpty()Z"
            )
    )
    public boolean use(boolean original, @Local(name = "itemStack") ItemStack itemStack) {
        // Returning false turns the isEmpty check in use into "ammo found" when the captured
        // itemStack has Infinity, so charging can begin.
        if (
                SuperEnchants.ENABLE_CROSSBOW_INFINITY.getValue()
                        && SuperEnchants.ENABLE_INFINITY_WITHOUT_ARROW.getValue()
                        && Util.getLevel(Enchantments.INFINITY, itemStack) > 0
        ) {
            return false;
        }

        return original;
    }

    @ModifyExpressionValue(
            method = "tryLoadProjectiles",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/List;isEmpty()Z"
            )
    )
    private static boolean isEmpty(boolean original, @Local(name = "heldItem", argsOnly = true) ItemStack heldItem) {
        // This applies the same override to the projectile list check, so tryLoadProjectiles goes
        // on to build charged projectiles even when the list is empty.
        if (
                SuperEnchants.ENABLE_CROSSBOW_INFINITY.getValue()
                        && SuperEnchants.ENABLE_INFINITY_WITHOUT_ARROW.getValue()
                        && Util.getLevel(Enchantments.INFINITY, heldItem) > 0
        ) {
            return false;
        }

        return original;
    }

    /**
     * Each call creates a new arrow stack, so no stack is shared between the charged projectiles.
     */
    @Unique
    private static ItemStack createArrow() {
        final var arrow = new ItemStack(Items.ARROW);
        // The game treats arrows carrying INTANGIBLE_PROJECTILE as creative-only pickups, so these
        // arrows cannot be collected as extra ammo.
        arrow.set(DataComponents.INTANGIBLE_PROJECTILE, Unit.INSTANCE);
        return arrow;
    }

    @ModifyArg(
            method = "tryLoadProjectiles",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/component/ChargedProjectiles;ofNonEmpty(Ljava/util/List;)Lnet/minecraft/world/item/component/ChargedProjectiles;"
            )
    )
    private static List<ItemStack> projectile(
            List<ItemStack> projectiles,
            @Local(name = "heldItem", argsOnly = true) ItemStack heldItem
    ) {
        // If any firework rocket is among the projectiles, the gathered list is left alone, so
        // loaded rockets still fire as rockets.
        if (
                SuperEnchants.ENABLE_CROSSBOW_INFINITY.getValue()
                        && SuperEnchants.ENABLE_INFINITY_WITHOUT_ARROW.getValue()
                        && Util.getLevel(Enchantments.INFINITY, heldItem) > 0
                        && projectiles
                        .stream()
                        .noneMatch(item -> item.getItem() == Items.FIREWORK_ROCKET)
        ) {
            // With Multishot the list becomes three arrows, and without it one arrow; any arrows
            // found in the list are replaced.
            if (Util.getLevel(Enchantments.MULTISHOT, heldItem) > 0) {
                return List.of(createArrow(), createArrow(), createArrow());
            } else {
                return List.of(createArrow());
            }
        }

        return projectiles;
    }

}
