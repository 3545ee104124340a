package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;
import com.bravovan.superenchants.accessor.IAbstractContainerMenu;
import com.bravovan.superenchants.util.Util;

import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Each redirect covers every matching call inside createResult, not just the first.
 */
@Mixin(AnvilMenu.class)
public class AnvilScreenHandlerMixin {

    /**
     * Caps the anvil cost at the configured maximum, and sends the capped cost to the player's screen
     *
     * @param levelCost The menu's cost
     * @return The cost, capped
     */
    @Redirect(method = "createResult", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/DataSlot;get()I"))
    public int getLevel(DataSlot levelCost) {
        // Any negative maximum turns the cap off, and zero is a valid cap. Example: a maximum of
        // 39 and a cost of 45 gives 39.
        if(SuperEnchants.MAX_ANVIL_COST.getValue() > -1 && levelCost.get() > SuperEnchants.MAX_ANVIL_COST.getValue()) {
            levelCost.set(SuperEnchants.MAX_ANVIL_COST.getValue());
            // Send the capped cost to the client through the menu's synchronizer
            ((IAbstractContainerMenu) this).superenchants$update(levelCost);
        }
        // Read again after the set, so the caller sees the capped value.
        return levelCost.get();
    }

    /**
     * Lets the anvil combine up to the custom max level
     *
     * @param enchant The enchantment being combined
     * @return Its custom max level, or the game's one
     */
    @Redirect(method = "createResult", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/Enchantment;getMaxLevel()I"))
    public int getMaxLevel(Enchantment enchant) {
        int custom = Util.getCustomLevel(enchant);
        // A custom level of zero or below falls back to the game's maximum.
        return custom > 0 ? custom : enchant.getMaxLevel();
    }
}
