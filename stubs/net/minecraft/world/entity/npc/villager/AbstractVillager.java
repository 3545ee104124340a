// Stand-in for Minecraft's AbstractVillager.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class AbstractVillager extends Entity {
    private final MerchantOffers offers = new MerchantOffers();

    public AbstractVillager(Level level) {
        super(level);
    }

    public MerchantOffers getOffers() {
        return offers;
    }

    public void updateTrades(VillagerTrades.ItemListing... listings) {
        addOffersFromItemListings(offers, listings, listings.length);
    }

    protected void addOffersFromItemListings(MerchantOffers givenMerchantOffers, VillagerTrades.ItemListing[] newTrades, int maxNumbers) {
        int added = 0;
        // Listings are tried in array order here, while Minecraft draws them at random without
        // repeats.
        for (int i = 0; i < newTrades.length && added < maxNumbers; i++) {
            MerchantOffer offer = newTrades[i].getOffer(this);
            if (offer != null) {
                givenMerchantOffers.add(offer);
                added++;
            }
        }
    }
}
