/*
 * When ONLY_BEST_VILLAGER_TRADES is on, rewrites each enchanted-book offer just before a villager
 * adds it to its offer list. The book's first stored enchantment is set to a chosen level, and the
 * emerald price is recomputed from a tier of 1 to 5. Offers that are not enchanted books, and
 * books with no stored enchantment, pass through unchanged.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;
import com.bravovan.superenchants.util.Util;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(AbstractVillager.class)
public class AbstractVillagerMixin {

    @ModifyArg(
            method = "addOffersFromItemListings",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/trading/MerchantOffers;add(Ljava/lang/Object;)Z")
    )
    private static Object tradeOffers(Object obj) {
        if (
                SuperEnchants.ONLY_BEST_VILLAGER_TRADES.getValue()
                        && obj instanceof MerchantOffer offer
                        && offer.getResult().getItem() == Items.ENCHANTED_BOOK
        ) {
            final var stack = offer.getResult();
            final var component = stack.get(DataComponents.STORED_ENCHANTMENTS);
            if (component == null) {
                return obj;
            }
            final var entry = component
                    .keySet()
                    .stream()
                    .findFirst();

            if (entry.isEmpty()) {
                return obj;
            }

            // The level is the custom level when CUSTOM_LEVELS_IN_LOOT_TABLE is on, otherwise the
            // enchantment's normal max level; a result of 0 falls back to the max level.
            int level = SuperEnchants.CUSTOM_LEVELS_IN_LOOT_TABLE.getValue() ?
                    Util.getCustomLevel(entry.get().value()) :
                    entry.get().value().definition().maxLevel();

            if (level == 0) {
                level = entry.get().value().definition().maxLevel();
            }

            final double factor = (double) level / entry.get()
                    .value()
                    .definition()
                    .maxLevel();

            // Because factor is level divided by max, level / factor works out to the max level,
            // and the clamp keeps the tier between 1 and 5. For example, Sharpness with max 5 and
            // level 10 gives factor 2.0, then 10 / 2.0 = 5, so the tier is 5.
            final int price = Math.clamp(Math.round(level / factor), 1, 5);

            // Tiers 1 to 5 map to 5, 8, 11, 14 and 17 emeralds.
            var priceToSet = 5 + 3 * (price - 1);

            // Mending (max 1) costs 5×2=10, and Frost Walker (max 2) costs 8×2=16.
            if (entry.get().is(Enchantments.MENDING) || entry.get().is(Enchantments.FROST_WALKER)) {
                priceToSet *= 2;
            }

            // The level is applied to the original result stack, which then becomes the result of
            // the new offer.
            stack.enchant(entry.get(), level);
            // The new offer costs emeralds plus a book and keeps the original's max uses, xp and
            // price multiplier.
            return new MerchantOffer(
                    new ItemCost(Items.EMERALD, priceToSet),
                    Optional.of(new ItemCost(Items.BOOK)),
                    stack,
                    offer.getMaxUses(),
                    offer.getXp(),
                    offer.getPriceMultiplier()
            );
        }

        return obj;
    }

}
