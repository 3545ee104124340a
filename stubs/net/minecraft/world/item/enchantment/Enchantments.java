// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import static net.minecraft.world.item.Items.*;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Registers a subset of Minecraft's enchantments, and each may only apply to items defined in
 * Items rather than to every matching item in the game.
 */
public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = key("protection");
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = key("fire_protection");
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = key("blast_protection");
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = key("projectile_protection");
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = key("depth_strider");
    public static final ResourceKey<Enchantment> FROST_WALKER = key("frost_walker");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> SMITE = key("smite");
    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = key("bane_of_arthropods");
    public static final ResourceKey<Enchantment> IMPALING = key("impaling");
    public static final ResourceKey<Enchantment> DENSITY = key("density");
    public static final ResourceKey<Enchantment> BREACH = key("breach");
    public static final ResourceKey<Enchantment> INFINITY = key("infinity");
    public static final ResourceKey<Enchantment> MENDING = key("mending");
    public static final ResourceKey<Enchantment> MULTISHOT = key("multishot");
    public static final ResourceKey<Enchantment> PIERCING = key("piercing");
    public static final ResourceKey<Enchantment> LOYALTY = key("loyalty");
    public static final ResourceKey<Enchantment> RIPTIDE = key("riptide");
    public static final ResourceKey<Enchantment> CHANNELING = key("channeling");

    private static final List<ResourceKey<Enchantment>> ARMOR_SET = List.of(PROTECTION, FIRE_PROTECTION, BLAST_PROTECTION, PROJECTILE_PROTECTION);
    private static final List<ResourceKey<Enchantment>> BOOTS_SET = List.of(DEPTH_STRIDER, FROST_WALKER);
    private static final List<ResourceKey<Enchantment>> DAMAGE_SET = List.of(SHARPNESS, SMITE, BANE_OF_ARTHROPODS, IMPALING, DENSITY, BREACH);
    private static final List<ResourceKey<Enchantment>> BOW_SET = List.of(INFINITY, MENDING);
    private static final List<ResourceKey<Enchantment>> CROSSBOW_SET = List.of(MULTISHOT, PIERCING);
    private static final List<ResourceKey<Enchantment>> RIPTIDE_SET = List.of(LOYALTY, CHANNELING);

    private static final List<Item> ARMOR = List.of(DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS);
    private static final List<Item> WEAPON = List.of(DIAMOND_SWORD, MACE, DIAMOND_SPEAR);
    private static final List<Item> DURABILITY = List.of(DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
            DIAMOND_SWORD, DIAMOND_PICKAXE, DIAMOND_SPEAR, MACE, BOW, CROSSBOW, TRIDENT, FISHING_ROD);

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }

    public static void bootstrap(Registry<Enchantment> registry) {
        register(registry, PROTECTION, 4, 1, 11, 12, 11, ARMOR, ARMOR_SET);
        register(registry, FIRE_PROTECTION, 4, 10, 8, 18, 8, ARMOR, ARMOR_SET);
        register(registry, BLAST_PROTECTION, 4, 5, 8, 13, 8, ARMOR, ARMOR_SET);
        register(registry, PROJECTILE_PROTECTION, 4, 3, 6, 9, 6, ARMOR, ARMOR_SET);
        register(registry, key("feather_falling"), 4, 5, 6, 11, 6, List.of(DIAMOND_BOOTS), List.of());
        register(registry, key("respiration"), 3, 10, 10, 40, 10, List.of(DIAMOND_HELMET), List.of());
        register(registry, key("thorns"), 3, 10, 20, 60, 20, ARMOR, List.of());
        register(registry, DEPTH_STRIDER, 3, 10, 10, 25, 10, List.of(DIAMOND_BOOTS), BOOTS_SET);
        register(registry, FROST_WALKER, 2, 10, 10, 25, 10, List.of(DIAMOND_BOOTS), BOOTS_SET);
        register(registry, key("soul_speed"), 3, 10, 10, 25, 10, List.of(DIAMOND_BOOTS), List.of());
        register(registry, key("swift_sneak"), 3, 25, 25, 75, 25, List.of(DIAMOND_LEGGINGS), List.of());
        // Unlike Minecraft, sharpness here also accepts the mace, which the game does not allow.
        register(registry, SHARPNESS, 5, 1, 11, 21, 11, WEAPON, DAMAGE_SET);
        register(registry, SMITE, 5, 5, 8, 25, 8, WEAPON, DAMAGE_SET);
        register(registry, BANE_OF_ARTHROPODS, 5, 5, 8, 25, 8, WEAPON, DAMAGE_SET);
        register(registry, key("knockback"), 2, 5, 20, 55, 20, List.of(DIAMOND_SWORD), List.of());
        register(registry, key("fire_aspect"), 2, 10, 20, 60, 20, WEAPON, List.of());
        register(registry, key("looting"), 3, 15, 9, 65, 9, List.of(DIAMOND_SWORD), List.of());
        register(registry, key("sweeping_edge"), 3, 5, 9, 20, 9, List.of(DIAMOND_SWORD), List.of());
        register(registry, key("efficiency"), 5, 1, 10, 51, 10, List.of(DIAMOND_PICKAXE), List.of());
        register(registry, key("unbreaking"), 3, 5, 8, 55, 8, DURABILITY, List.of());
        register(registry, key("fortune"), 3, 15, 9, 65, 9, List.of(DIAMOND_PICKAXE), List.of());
        register(registry, key("power"), 5, 1, 10, 16, 10, List.of(BOW), List.of());
        register(registry, key("punch"), 2, 12, 20, 37, 20, List.of(BOW), List.of());
        register(registry, INFINITY, 1, 20, 0, 50, 0, List.of(BOW), BOW_SET);
        register(registry, key("luck_of_the_sea"), 3, 15, 9, 65, 9, List.of(FISHING_ROD), List.of());
        register(registry, key("lure"), 3, 15, 9, 65, 9, List.of(FISHING_ROD), List.of());
        register(registry, LOYALTY, 3, 12, 7, 50, 0, List.of(TRIDENT), List.of(RIPTIDE));
        register(registry, IMPALING, 5, 1, 8, 21, 8, List.of(TRIDENT), DAMAGE_SET);
        register(registry, RIPTIDE, 3, 17, 7, 50, 0, List.of(TRIDENT), RIPTIDE_SET);
        register(registry, CHANNELING, 1, 25, 0, 50, 0, List.of(TRIDENT), List.of(RIPTIDE));
        register(registry, MULTISHOT, 1, 20, 0, 50, 0, List.of(CROSSBOW), CROSSBOW_SET);
        register(registry, key("quick_charge"), 3, 12, 20, 50, 0, List.of(CROSSBOW), List.of());
        register(registry, PIERCING, 4, 1, 10, 50, 0, List.of(CROSSBOW), CROSSBOW_SET);
        register(registry, DENSITY, 5, 5, 8, 25, 8, List.of(MACE), DAMAGE_SET);
        register(registry, BREACH, 4, 15, 9, 65, 9, List.of(MACE), DAMAGE_SET);
        register(registry, key("wind_burst"), 3, 15, 9, 65, 9, List.of(MACE), List.of());
        register(registry, key("lunge"), 3, 5, 8, 25, 8, List.of(DIAMOND_SPEAR), List.of());
        register(registry, MENDING, 1, 25, 25, 75, 25, DURABILITY, BOW_SET);
    }

    /**
     * Builds definitions with only max level, cost ranges, supported items and exclusive set;
     * Minecraft's also carry weight, anvil cost and equipment slots.
     */
    private static void register(Registry<Enchantment> registry, ResourceKey<Enchantment> key, int maxLevel,
            int minBase, int minPerLevel, int maxBase, int maxPerLevel, List<Item> items, List<ResourceKey<Enchantment>> exclusiveSet) {
        Enchantment.Cost minCost = new Enchantment.Cost(minBase, minPerLevel);
        Enchantment.Cost maxCost = new Enchantment.Cost(maxBase, maxPerLevel);
        registry.register(key, new Enchantment(new Enchantment.EnchantmentDefinition(items, maxLevel, minCost, maxCost), exclusiveSet));
    }
}
