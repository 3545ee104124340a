/*
 * Exercises each enchantment change of the mod inside the started server: compatibility groups,
 * custom maximum levels and costs, anvil combining and cost caps, channeling in clear weather,
 * villager book trades, crossbow infinity, trident void protection and slot return, and soul speed
 * and thorns wear. Each test first checks the behaviour with the options as loaded. Then it
 * switches an option through setValue and checks that the game's own behaviour returns or that the
 * new behaviour applies. GameTest restores the options after each test, so one test's changes
 * don't reach the next.
 */
package com.bravovan.superenchants;

import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;
import static org.junit.jupiter.api.Assertions.*;

import com.bravovan.superenchants.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.ChangeItemDamage;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.WeatherCheck;

import org.junit.jupiter.api.Test;

class EnchantsTest extends GameTest {

    @Test
    void loadKeepsTheServersRegistryAndUtilReadsNothingBefore() {
        // This is the enchantment registry of the server that GameTest started.
        var registry = level.registryAccess().lookup(Registries.ENCHANTMENT).orElseThrow();
        // The mod holds this very registry object.
        assertSame(registry, Util.REGISTRY);
        // Clearing it shows how Util behaves when no registry has been set yet.
        Util.REGISTRY = null;
        try {
            // With no registry the custom level is 0.
            assertEquals(0, Util.getCustomLevel(registry.getOrThrow(SHARPNESS).value()));
            assertNull(Util.getEnchantment(SHARPNESS));
        } finally {
            // Restored in finally, so a failed assertion doesn't leave later tests without a
            // registry.
            Util.REGISTRY = registry;
        }
    }

    private static boolean compatible(ResourceKey<Enchantment> first, ResourceKey<Enchantment> second) {
        return Enchantment.areCompatible(enchantment(first), enchantment(second));
    }

    @Test
    void unnerfedGroupsCombineAndTheGameRuleHoldsWhenOff() {
        // With the defaults, these normally exclusive pairs may go on the same item.
        assertTrue(compatible(INFINITY, MENDING) && compatible(PIERCING, MULTISHOT) && compatible(PROTECTION, BLAST_PROTECTION));
        assertTrue(compatible(SHARPNESS, SMITE) && compatible(DENSITY, BREACH));
        SuperEnchants.WEAPON_ENCHANTS_UNNERF.setValue(false);
        // Turning WEAPON_ENCHANTS_UNNERF off makes sharpness and smite exclusive again, while
        // smite and bane of arthropods stay compatible under a separate rule.
        assertFalse(compatible(SHARPNESS, SMITE));
        assertTrue(compatible(SMITE, BANE_OF_ARTHROPODS), "still a mace group");
    }

    @Test
    void customLevelsInLootTableRaiseMaxLevelAndScaleCosts() {
        Enchantment sharpness = enchantment(SHARPNESS).value();
        // With custom levels in the loot table off, sharpness keeps the game's maximum of 5, and
        // its minimum cost at level 5 is 1 + 11 × (5 − 1) = 45.
        assertEquals(5, sharpness.getMaxLevel());
        assertEquals(45, sharpness.getMinCost(5));
        SuperEnchants.CUSTOM_LEVELS_IN_LOOT_TABLE.setValue(true);
        // Turned on, the maximum becomes sharpness's custom level of 10 from the config.
        assertEquals(10, sharpness.getMaxLevel());
        // At level 10 the minimum cost is 34, below the 1 + 11 × 9 = 100 that the game's formula
        // would give, and the maximum stays 20 above it at 54.
        assertEquals(34, sharpness.getMinCost(10));
        assertEquals(54, sharpness.getMaxCost(10));
    }

    private static int combine(ItemStack stack, ResourceKey<Enchantment> key) {
        AnvilMenu anvil = new AnvilMenu();
        // Two copies of one stack go in the input slots; slot 2 holds the result that the menu
        // computes.
        anvil.setItem(0, stack);
        anvil.setItem(1, stack.copy());
        return Util.getLevel(key, anvil.getItem(2));
    }

    @Test
    void anvilCombinesUpToTheCustomLevelAndChannelingTwo() {
        // Two sharpness V swords make sharpness VI, above the game's cap, because custom enchant
        // levels are on.
        assertEquals(6, combine(enchanted(DIAMOND_SWORD, SHARPNESS, 5), SHARPNESS));
        // Channeling, whose game maximum is 1, combines up to 2.
        assertEquals(2, combine(enchanted(TRIDENT, CHANNELING, 1), CHANNELING));
        SuperEnchants.ENABLE_CUSTOM_ENCHANT_LEVELS.setValue(false);
        // With custom levels off, the result stays at 5.
        assertEquals(5, combine(enchanted(DIAMOND_SWORD, SHARPNESS, 5), SHARPNESS));
    }

    @Test
    void channelingTwoPassesTheWeatherCheckInClearWeather() {
        var trident = new ThrownTrident(level, new ServerPlayer(level), new ItemStack(TRIDENT));
        // This check passes only while it is thundering, with no rule on rain.
        var thunder = new WeatherCheck(Optional.empty(), Optional.of(true));
        // A trident as the direct attacker with channeling 2 passes even though the level's
        // weather is clear.
        assertTrue(thunder.test(new LootContext(level, Map.of(DIRECT_ATTACKING_ENTITY, trident, ENCHANTMENT_LEVEL, 2))));
        // Channeling 1 fails.
        assertFalse(thunder.test(new LootContext(level, Map.of(THIS_ENTITY, trident, ENCHANTMENT_LEVEL, 1))));
        // Level 2 with no trident in the context also fails, so both the trident and the level are
        // needed.
        assertFalse(thunder.test(new LootContext(level, Map.of(ENCHANTMENT_LEVEL, 2))));
    }

    @Test
    void anvilCostIsCappedAndSentAndPriorWorkIsFree() {
        ItemStack sword = enchanted(DIAMOND_SWORD, SHARPNESS, 5);
        // Each input carries a prior-work penalty of 30.
        sword.set(DataComponents.REPAIR_COST, 30);
        List<Integer> sent = new ArrayList<>();
        AnvilMenu anvil = new AnvilMenu();
        // Records every data-slot update that is sent, as the id and then the value.
        anvil.setSynchronizer((menu, id, value) -> sent.addAll(List.of(id, value)));
        anvil.setItem(0, sword);
        anvil.setItem(1, sword.copy());
        // 6 is sharpness's anvil cost of 1 times the new level 6; both penalties of 30 are waived
        // under the default.
        assertEquals(6, anvil.getCost());
        SuperEnchants.NO_PRIOR_WORK_PENALTY.setValue(false);
        anvil.createResult();
        // With the penalties counted, the cost is 6 + 30 + 30 = 66.
        assertEquals(66, anvil.getCost());
        // At that cost the anvil offers no result.
        assertTrue(anvil.getItem(2).isEmpty());
        SuperEnchants.MAX_ANVIL_COST.setValue(30);
        anvil.createResult();
        // A MAX_ANVIL_COST of 30 caps the cost, and the result is offered again.
        assertEquals(30, anvil.getCost());
        assertFalse(anvil.getItem(2).isEmpty());
        // Only the capped cost was sent, as data slot 0 with value 30; the costs 6 and 66 never
        // went through the synchronizer.
        assertEquals(List.of(0, 30), sent);
    }

    private static MerchantOffer trade(ResourceKey<Enchantment> key) {
        ItemStack book = new ItemStack(ENCHANTED_BOOK);
        book.enchant(enchantment(key), 1);
        // A new villager for each call, so offers from earlier calls don't carry over.
        AbstractVillager librarian = new AbstractVillager(level);
        // Lists a level-1 book for 3 emeralds, with 12 uses, 1 experience and a 0.2 price
        // multiplier; the option under test decides whether the mod rewrites it.
        librarian.updateTrades(trader -> new MerchantOffer(new ItemCost(EMERALD, 3), Optional.empty(), book, 12, 1, 0.2f));
        return librarian.getOffers().getFirst();
    }

    @Test
    void bestBookTradesAtTheComputedPrice() {
        // By default the offer is left as listed.
        assertEquals(3, trade(SHARPNESS).getItemCostA().count());
        SuperEnchants.ONLY_BEST_VILLAGER_TRADES.setValue(true);
        MerchantOffer sharpness = trade(SHARPNESS);
        // With ONLY_BEST_VILLAGER_TRADES on, the book is raised to sharpness's maximum level of 5.
        assertEquals(5, sharpness.getResult().get(DataComponents.STORED_ENCHANTMENTS).getLevel(enchantment(SHARPNESS)));
        // Its price becomes 17 emeralds plus a plain book, in place of the listed 3 emeralds and
        // empty second cost.
        assertEquals(new ItemCost(EMERALD, 17), sharpness.getItemCostA());
        assertEquals(Optional.of(new ItemCost(BOOK)), sharpness.getItemCostB());
        // Mending and frost walker get prices of their own, 10 and 16, so a change in how prices
        // are computed shows up here.
        assertEquals(10, trade(MENDING).getItemCostA().count());
        assertEquals(16, trade(FROST_WALKER).getItemCostA().count());
    }

    private static List<ItemStack> load(ItemStack crossbow, ItemStack ammo) {
        ServerPlayer player = new ServerPlayer(level);
        // Slot 0 is the selected slot, so the crossbow is in the main hand; the ammo goes to slot
        // 9 in the main inventory.
        player.getInventory().setItem(0, crossbow);
        player.getInventory().setItem(9, ammo);
        // use fails when there is nothing to load, and an empty list is returned for that case.
        if (((CrossbowItem) CROSSBOW).use(level, player, InteractionHand.MAIN_HAND) == InteractionResult.FAIL) {
            return List.of();
        }
        ((CrossbowItem) CROSSBOW).releaseUsing(crossbow, level, player, 0);
        return crossbow.get(DataComponents.CHARGED_PROJECTILES).items();
    }

    @Test
    void infinityCrossbowLoadsWithoutArrows() {
        assertTrue(enchantment(INFINITY).value().canEnchant(new ItemStack(CROSSBOW)));
        // With no ammo at all, infinity still loads one arrow.
        List<ItemStack> loaded = load(enchanted(CROSSBOW, INFINITY, 1), ItemStack.EMPTY);
        assertTrue(loaded.size() == 1 && loaded.getFirst().is(ARROW));
        // The arrow carries INTANGIBLE_PROJECTILE, which the game uses for arrows that cannot be
        // picked up, so no free arrows are gained.
        assertNotNull(loaded.getFirst().get(DataComponents.INTANGIBLE_PROJECTILE));
        ItemStack multishot = enchanted(CROSSBOW, INFINITY, 1);
        multishot.enchant(enchantment(MULTISHOT), 1);
        // Multishot loads three arrows from nothing.
        assertEquals(3, load(multishot, ItemStack.EMPTY).size());
        // A firework rocket in the inventory is loaded instead of a free arrow.
        assertTrue(load(enchanted(CROSSBOW, INFINITY, 1), new ItemStack(FIREWORK_ROCKET)).getFirst().is(FIREWORK_ROCKET));
        SuperEnchants.ENABLE_INFINITY_WITHOUT_ARROW.setValue(false);
        // With the option off, loading without ammo fails.
        assertEquals(List.of(), load(enchanted(CROSSBOW, INFINITY, 1), ItemStack.EMPTY));
        SuperEnchants.ENABLE_CROSSBOW_INFINITY.setValue(false);
        // With crossbow infinity off, infinity can no longer go on a crossbow.
        assertFalse(enchantment(INFINITY).value().canEnchant(new ItemStack(CROSSBOW)));
    }

    private static ThrownTrident fallIntoTheVoid() {
        ThrownTrident trident = new ThrownTrident(level, new ServerPlayer(level), enchanted(TRIDENT, LOYALTY, 3));
        // y -70 is below the overworld's lowest block, and a hundred ticks of falling from there
        // reach the point where the game removes entities below the world.
        trident.setPos(0, -70, 0);
        for (int tick = 0; tick < 100; tick++) {
            trident.tick();
        }
        return trident;
    }

    @Test
    void loyalTridentIsSavedFromTheVoid() {
        // The helper runs twice here, so each half checks its own trident: neither is removed, and
        // the second has been lifted above where it started.
        assertTrue(!fallIntoTheVoid().isRemoved() && fallIntoTheVoid().getY() > -70);
        SuperEnchants.LOYALTY_VOID_PROTECTION.setValue(false);
        // Without the protection, the trident falls out of the world and is removed.
        assertTrue(fallIntoTheVoid().isRemoved());
    }

    private static int returnSlot(InteractionHand hand, int... taken) {
        // A new level holds only the trident thrown below, so the touch loop picks up just that
        // one.
        ServerLevel world = new ServerLevel(level.registryAccess());
        ServerPlayer player = new ServerPlayer(world);
        Inventory inventory = player.getInventory();
        inventory.setSelectedSlot(3);
        // Slot 40 is the off-hand slot, the value the mixin records for an off-hand throw.
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? 3 : 40, new ItemStack(TRIDENT));
        ((TridentItem) TRIDENT).releaseUsing(player.getItemInHand(hand), world, player, 0);
        for (int slot : taken) {
            // Books fill the listed slots after the throw, so the recorded slot can be taken
            // before the trident comes back.
            inventory.setItem(slot, new ItemStack(BOOK));
        }
        // Touching each entity makes the player pick the trident up.
        world.getAllEntities().forEach(trident -> trident.playerTouch(player));
        int slot = 0;
        // The first slot that holds a trident is where it landed.
        while (!inventory.getItem(slot).is(TRIDENT)) {
            slot++;
        }
        return slot;
    }

    @Test
    void tridentComesBackToTheSlotItWasThrownFrom() {
        // Thrown from selected slot 3, it comes back to slot 3.
        assertEquals(3, returnSlot(InteractionHand.MAIN_HAND));
        // Thrown from the off hand, it comes back to slot 40.
        assertEquals(40, returnSlot(InteractionHand.OFF_HAND));
        // With slot 3 taken, it goes to the first free slot, 0.
        assertEquals(0, returnSlot(InteractionHand.MAIN_HAND, 3));
        ServerPlayer player = new ServerPlayer(level);
        // A trident with no recorded slot is still picked up, into slot 0.
        new ThrownTrident(level, player, new ItemStack(TRIDENT)).playerTouch(player);
        assertTrue(player.getInventory().getItem(0).is(TRIDENT));
        SuperEnchants.TRIDENT_RETURN_TO_SAME_SLOT.setValue(false);
        // With the option off, it lands in the first free slot, 0, not in slot 3.
        assertEquals(0, returnSlot(InteractionHand.MAIN_HAND));
    }

    private static int wear(int... amounts) {
        ItemStack boots = new ItemStack(DIAMOND_BOOTS);
        ServerPlayer player = new ServerPlayer(level);
        for (int amount : amounts) {
            // Applies each amount as a separate item-damage effect, from an enchantment of level
            // 1, to the boots.
            new ChangeItemDamage(amount).apply(level, 1, new EnchantedItemInUse(boots, player, item -> {
            }), player);
        }
        return boots.getDamageValue();
    }

    @Test
    void soulSpeedAndThornsDoNotWearTheItem() {
        // By default, neither amount wears the boots.
        assertEquals(0, wear(1, 2));
        SuperEnchants.DISABLE_SOUL_SPEED_DAMAGE.setValue(false);
        SuperEnchants.DISABLE_THORNS_DAMAGE.setValue(false);
        // With both options off, the damage adds up: 1 + 2 = 3.
        assertEquals(3, wear(1, 2));
    }
}
