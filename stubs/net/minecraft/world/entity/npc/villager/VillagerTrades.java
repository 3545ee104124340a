// Stand-in for Minecraft's VillagerTrades.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jspecify.annotations.Nullable;

public final class VillagerTrades {

    @FunctionalInterface
    public interface ItemListing {
        /**
         * This takes no random source, unlike Minecraft's listing.
         */
        @Nullable MerchantOffer getOffer(Entity trader);
    }
}
