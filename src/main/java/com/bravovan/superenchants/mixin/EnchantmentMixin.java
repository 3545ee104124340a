package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;
import com.bravovan.superenchants.util.Util;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public class EnchantmentMixin {
    @Shadow
    @Final
    private Enchantment.EnchantmentDefinition definition;

    /**
     * Each list is one compatibility group, and only membership matters, not order. Smite and Bane
     * of Arthropods are in both the weapon and mace groups, so either toggle makes them
     * compatible.
     */
    @Unique
    private static final List<ResourceKey<Enchantment>> BOW_ENCHANTS = List.of(Enchantments.INFINITY, Enchantments.MENDING);
    @Unique
    private static final List<ResourceKey<Enchantment>> CROSSBOW_ENCHANTS = List.of(Enchantments.PIERCING, Enchantments.MULTISHOT);
    @Unique
    private static final List<ResourceKey<Enchantment>> ARMOR_ENCHANTS = List.of(Enchantments.PROTECTION, Enchantments.BLAST_PROTECTION, Enchantments.FIRE_PROTECTION, Enchantments.PROJECTILE_PROTECTION);
    @Unique
    private static final List<ResourceKey<Enchantment>> WEAPON_ENCHANTS = List.of(Enchantments.SHARPNESS, Enchantments.SMITE, Enchantments.BANE_OF_ARTHROPODS);
    @Unique
    private static final List<ResourceKey<Enchantment>> MACE_ENCHANTS = List.of(Enchantments.DENSITY, Enchantments.BREACH, Enchantments.BANE_OF_ARTHROPODS, Enchantments.SMITE);

    /**
     * Makes enchantments compatible if the corresponding config is enabled
     *
     * @param enchantment One enchantment
     * @param other       The other enchantment
     * @param cir         Callback
     */
    @Inject(method = "areCompatible", at = @At("HEAD"), cancellable = true)
    private static void canBeCombined(Holder<Enchantment> enchantment, Holder<Enchantment> other, CallbackInfoReturnable<Boolean> cir) {
        // Both holders are tested against the same list, so argument order does not matter. A pair
        // drawn from two different lists, such as Infinity with Piercing, falls through to the
        // vanilla answer.
        if ((SuperEnchants.BOW_ENCHANTS_UNNERF.getValue() && BOW_ENCHANTS.stream().anyMatch(enchantment::is) && BOW_ENCHANTS.stream().anyMatch(other::is)) ||
                (SuperEnchants.CROSSBOW_ENCHANTS_UNNERF.getValue() && CROSSBOW_ENCHANTS.stream().anyMatch(enchantment::is) && CROSSBOW_ENCHANTS.stream().anyMatch(other::is)) ||
                (SuperEnchants.ARMOR_ENCHANTS_UNNERF.getValue() && ARMOR_ENCHANTS.stream().anyMatch(enchantment::is) && ARMOR_ENCHANTS.stream().anyMatch(other::is)) ||
                (SuperEnchants.WEAPON_ENCHANTS_UNNERF.getValue() && WEAPON_ENCHANTS.stream().anyMatch(enchantment::is) && WEAPON_ENCHANTS.stream().anyMatch(other::is)) ||
                (SuperEnchants.MACE_ENCHANTS_UNNERF.getValue() && MACE_ENCHANTS.stream().anyMatch(enchantment::is) && MACE_ENCHANTS.stream().anyMatch(other::is))
        ) {
            // Overrides the vanilla result only on a match; otherwise vanilla exclusivity still
            // decides.
            cir.setReturnValue(true);
        }
    }

    /**
     * Increases the enchantment max level if the corresponding config is enabled
     *
     * @param original Original max level
     * @return The new max level
     */
    @ModifyReturnValue(method = "getMaxLevel", at = @At("RETURN"))
    public int getMaxLevel(int original) {
        // 0 means no override, so the vanilla max stays unless the loot-table option is on and a
        // positive custom level exists.
        int level = Util.getCustomLevel((Enchantment) (Object) this);
        return SuperEnchants.CUSTOM_LEVELS_IN_LOOT_TABLE.getValue() && level > 0 ? level : original;
    }
    /**
     Modifies the power given by an enchantment
     @param level Enchantment level
     @return New power
     */
    @Unique
    private int getPowerLevel(int level) {
        if (!SuperEnchants.CUSTOM_LEVELS_IN_LOOT_TABLE.getValue()) {
            return level;
        }

        int newMax = Util.getCustomLevel((Enchantment) (Object) this);

        //If we are not expanding its level, return the default value
        if (newMax == 0) {
            return level;
        }

        //We use the original max level to scale the level relative to the new max level
        return (int) (level / ((double) newMax / definition.maxLevel()) - 1);
    }

    /**
     * Only the argument passed to Cost.calculate is replaced. Min and max cost both use the same
     * scaling, so the two bounds move together.
     */
    @ModifyArg(method = "getMinCost", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/Enchantment$Cost;calculate(I)I"))
    public int minPow(int level) {
        return getPowerLevel(level);
    }

    @ModifyArg(method = "getMaxCost", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/Enchantment$Cost;calculate(I)I"))
    public int maxPow(int level) {
        return getPowerLevel(level);
    }

    /**
     * Allow crossbow to be enchanted with infinity
     */
    @ModifyReturnValue(method = "canEnchant", at = @At("RETURN"))
    public boolean isAcceptableItem(boolean original, @Local(argsOnly = true, name = "itemStack") ItemStack itemStack) {
        // Other items, and crossbows while the option is off, keep the vanilla result.
        if (!SuperEnchants.ENABLE_CROSSBOW_INFINITY.getValue() || !itemStack.is(Items.CROSSBOW)) {
            return original;
        }

        //Enchantment self instance
        Enchantment self = (Enchantment) (Object) this;

        //Enchantment instance for Infinity
        Holder.Reference<Enchantment> enchantment = Util.getEnchantment(Enchantments.INFINITY);

        //If the enchant doesn't exist, break
        if (enchantment == null) {
            // Applies when the registry is unset or Infinity is not registered.
            return original;
        }

        //If we're asking for Infinity, this is a Crossbow, return true in order to enchant
        if (self.equals(enchantment.value())) {
            return true;
        }
        return original;
    }
}
