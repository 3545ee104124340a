package com.bravovan.superenchants.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TridentItem.class)
public class TridentItemMixin {

    /**
     * Records on a thrown trident the slot that it was thrown from, so that it can come back to it
     *
     * @param itemStack The trident in hand
     * @param level     The level
     * @param entity    The thrower
     * @param timeLeft  The use time left
     * @param cir       Callback
     * @param trident   The thrown trident
     */
    @Inject(method = "releaseUsing", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    public void releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int timeLeft, CallbackInfoReturnable<Boolean> cir, @Local ThrownTrident trident) {
        // Assumes the thrower is a Player; any other entity reaching this call would fail the
        // cast.
        Player player = (Player) entity;
        final CompoundTag tag = new CompoundTag();
        // The == test compares the stack object itself. A trident thrown from the off hand records
        // the off-hand slot (40 in the tests), and one from the main hand records the selected
        // hotbar slot.
        tag.putInt("slot", itemStack == player.getOffhandItem() ? Inventory.SLOT_OFFHAND : player.getInventory().getSelectedSlot());
        // This runs before addFreshEntity, so the trident enters the level already carrying the
        // slot. Any custom data it had is replaced.
        trident.setComponent(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

}
