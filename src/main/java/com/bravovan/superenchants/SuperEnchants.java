/*
 * Declares every user setting of the mod as a static option and groups them into four sections
 * (unnerfs, trident, loot table, misc), which are combined into one config stored under the name
 * superenchants.json. Other code, such as the mixins, reads these fields directly through
 * getValue() at the moment it runs, so a changed setting takes effect the next time that code
 * runs. Java initializes static fields from top to bottom, so each option must be declared above
 * the section builder that uses it, and each section must be declared above CONFIG. onInitialize
 * only registers a callback for server start, which stores the enchantment registry in
 * Util.REGISTRY for code that needs it at runtime.
 */
package com.bravovan.superenchants;

import com.bravovan.dacl.DumbassConfig;
import com.bravovan.dacl.options.BoolOption;
import com.bravovan.dacl.options.IntOption;
import com.bravovan.dacl.options.SubOption;
import com.bravovan.dacl.options.validators.RangeValidator;
import com.bravovan.superenchants.util.CustomEnchantEntry;
import com.bravovan.superenchants.util.CustomEnchantList;
import com.bravovan.superenchants.util.Util;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;

public class SuperEnchants implements ModInitializer {

    // Unnerfs
    public static final BoolOption BOW_ENCHANTS_UNNERF = new BoolOption(
            Component.translatable("superenchants.unnerf.bow"),
            "bow-enchants-unnerf",
            true
    );
    /**
     * The five unnerf toggles default to true and are only gathered into the UNNERFS section here,
     * so each one appears as its own switch in that section.
     */
    public static final BoolOption CROSSBOW_ENCHANTS_UNNERF = new BoolOption(
            Component.translatable("superenchants.unnerf.crossbow"),
            "crossbow-enchants-unnerf",
            true
    );
    public static final BoolOption ARMOR_ENCHANTS_UNNERF = new BoolOption(
            Component.translatable("superenchants.unnerf.armor"),
            "armor-enchants-unnerf",
            true
    );
    public static final BoolOption WEAPON_ENCHANTS_UNNERF = new BoolOption(
            Component.translatable("superenchants.unnerf.weapon"),
            "weapon-enchants-unnerf",
            true
    );
    public static final BoolOption MACE_ENCHANTS_UNNERF = new BoolOption(
            Component.translatable("superenchants.unnerf.mace"),
            "mace-enchants-unnerf",
            true
    );
    /**
     * The builder receives the option objects declared above, so those fields must already be
     * assigned; if a field declared further down were passed in, it would still be null at this
     * point.
     */
    public static final SubOption UNNERFS = SubOption.builder(
                    Component.translatable("superenchants.config.unnerfs"),
                    "unnerfs"
            )
            .withOption(BOW_ENCHANTS_UNNERF)
            .withOption(CROSSBOW_ENCHANTS_UNNERF)
            .withOption(ARMOR_ENCHANTS_UNNERF)
            .withOption(WEAPON_ENCHANTS_UNNERF)
            .withOption(MACE_ENCHANTS_UNNERF)
            .build();

    // Trident
    public static final BoolOption ENABLE_CHANNELING_2 = new BoolOption(
            Component.translatable("superenchants.trident.channeling2"),
            "enable-channeling-2",
            true
    );
    /**
     * Defaults to true like the other trident toggles; within this document it is only registered
     * in the TRIDENT section.
     */
    public static final BoolOption LOYALTY_VOID_PROTECTION = new BoolOption(
            Component.translatable("superenchants.trident.protection.void"),
            "loyalty-void-protection",
            true
    );
    /**
     * AbstractArrowMixin reads this on every projectile pickup to decide whether a thrown trident
     * goes back to its recorded slot.
     */
    public static final BoolOption TRIDENT_RETURN_TO_SAME_SLOT = new BoolOption(
            Component.translatable("superenchants.trident.return"),
            "trident-return-to-same-slot",
            true
    );
    /**
     * Groups the three trident toggles; the order of the withOption calls is the order the section
     * is built with.
     */
    public static final SubOption TRIDENT = SubOption.builder(
            Component.translatable("superenchants.config.trident"),
            "trident"
    )
            .withOption(ENABLE_CHANNELING_2)
            .withOption(LOYALTY_VOID_PROTECTION)
            .withOption(TRIDENT_RETURN_TO_SAME_SLOT)
            .build();

    // Loot
    public static final BoolOption NO_PRIOR_WORK_PENALTY = new BoolOption(
            Component.translatable("superenchants.disable.workpenalty"),
            "no-prior-work-penalty",
            true
    );
    /**
     * Unlike the boolean options, this one takes a RangeValidator with bounds -1 and 39, and its
     * default of -1 is the lower bound.
     */
    public static final IntOption MAX_ANVIL_COST = new IntOption(
            Component.translatable("superenchants.anvilcost.max"),
            "max-anvil-cost",
            -1,
            new RangeValidator(-1, 39)
    );
    /**
     * AbstractVillagerMixin reads this to choose between Util.getCustomLevel and the enchantment's
     * normal max level for rewritten book trades.
     */
    public static final BoolOption CUSTOM_LEVELS_IN_LOOT_TABLE = new BoolOption(
            Component.translatable("superenchants.levels.loottable"),
            "custom-levels-in-loot-table",
            false
    );
    /**
     * This is the master switch for the villager trade rewrite; when it is off, enchanted-book
     * offers are left exactly as the game made them.
     */
    public static final BoolOption ONLY_BEST_VILLAGER_TRADES = new BoolOption(
            Component.translatable("superenchants.levels.trades"),
            "only-best-villager-trades",
            false
    );
    /**
     * Defaults to true; ENCHANTS below is the per-enchantment list of names and numbers that the
     * loot-table section exposes as a single option through asOption().
     */
    public static final BoolOption ENABLE_CUSTOM_ENCHANT_LEVELS = new BoolOption(
            Component.translatable("superenchants.levels.enable"),
            "enable-custom-enchant-levels",
            true
    );

    // @formatter:off
    public static final CustomEnchantList ENCHANTS = new CustomEnchantList(
            new       CustomEnchantEntry("unbreaking", 5),
            new         CustomEnchantEntry("thorns", 5),
            new      CustomEnchantEntry("respiration", 5),
            new     CustomEnchantEntry("swift_sneak", 5),
            
            new CustomEnchantEntry("feather_falling", 10),
            new    CustomEnchantEntry("soul_speed", 5),
            
            new         CustomEnchantEntry("protection", 10),
            new CustomEnchantEntry("projectile_protection", 10),
            new      CustomEnchantEntry("fire_protection", 10),
            new     CustomEnchantEntry("blast_protection", 10),

            new     CustomEnchantEntry("depth_strider", 5),
            new      CustomEnchantEntry("frost_walker", 3),

            new          CustomEnchantEntry("fire_aspect", 3),
            new                CustomEnchantEntry("looting", 5),
            new              CustomEnchantEntry("knockback", 3),
            new         CustomEnchantEntry("sweeping_edge", 5),

            new             CustomEnchantEntry("sharpness", 10),
            new                 CustomEnchantEntry("smite", 10),
            new    CustomEnchantEntry("bane_of_arthropods", 10),
            new           CustomEnchantEntry("wind_burst", 5),
            new               CustomEnchantEntry("density", 10),

            new                 CustomEnchantEntry("breach", 10),
            new             CustomEnchantEntry("efficiency", 10),
            new                CustomEnchantEntry("fortune", 5),

            new                    CustomEnchantEntry("power", 10),
            new                    CustomEnchantEntry("punch", 3),
            new                     CustomEnchantEntry("lure", 5),
            new         CustomEnchantEntry("luck_of_the_sea", 5),

            new                  CustomEnchantEntry("impaling", 10),
            new                     CustomEnchantEntry("loyalty", 5),
            new                   CustomEnchantEntry("riptide", 5),

            new               CustomEnchantEntry("quick_charge", 3),
            new                CustomEnchantEntry("piercing", 10),

            new                   CustomEnchantEntry("lunge", 5)
    );
    // @formatter:on
    public static final SubOption LOOTTABLE = SubOption.builder(
                    Component.translatable("superenchants.config.loottable"),
                    "loottable"
            )
            .withOption(NO_PRIOR_WORK_PENALTY)
            .withOption(MAX_ANVIL_COST)
            .withOption(CUSTOM_LEVELS_IN_LOOT_TABLE)
            .withOption(ONLY_BEST_VILLAGER_TRADES)
            .withOption(ENABLE_CUSTOM_ENCHANT_LEVELS)
            .withOption(ENCHANTS.asOption())
            .build();

    // Misc
    public static final BoolOption DISABLE_SOUL_SPEED_DAMAGE = new BoolOption(
            Component.translatable("superenchants.disable.damage.soulspeed"),
            "disable-soul-speed-damage",
            true
    );
    /**
     * Along with the soul speed toggle above, this defaults to true and is only registered in the
     * MISC section here.
     */
    public static final BoolOption DISABLE_THORNS_DAMAGE = new BoolOption(
            Component.translatable("superenchants.disable.damage.thorns"),
            "disable-thorns-damage",
            true
    );
    /**
     * CrossbowItemMixin needs this and ENABLE_CROSSBOW_INFINITY both set before it lets a crossbow
     * with Infinity load without arrows.
     */
    public static final BoolOption ENABLE_INFINITY_WITHOUT_ARROW = new BoolOption(
            Component.translatable("superenchants.disable.consume.arrow"),
            "enable-infinity-without-arrow",
            true
    );
    /**
     * If this is on but ENABLE_INFINITY_WITHOUT_ARROW is off, every crossbow check fails and
     * crossbows behave normally.
     */
    public static final BoolOption ENABLE_CROSSBOW_INFINITY = new BoolOption(
            Component.translatable("superenchants.crossbow.infinity"),
            "enable-crossbow-infinity",
            true
    );
    /**
     * MISC is the last section declared, so it must stay above CONFIG, which references it.
     */
    public static final SubOption MISC = SubOption.builder(
                    Component.translatable("superenchants.config.misc"),
                    "misc"
            )
            .withOption(DISABLE_SOUL_SPEED_DAMAGE)
            .withOption(DISABLE_THORNS_DAMAGE)
            .withOption(ENABLE_INFINITY_WITHOUT_ARROW)
            .withOption(ENABLE_CROSSBOW_INFINITY)
            .build();

    /**
     * CONFIG is the root object; it takes the four sections in this order and stores them under
     * the file name superenchants.json.
     */
    public static final DumbassConfig CONFIG = DumbassConfig.builder(
                    Component.translatable("superenchants.config.title"),
                    "superenchants.json"
            )
            .withOption(UNNERFS)
            .withOption(TRIDENT)
            .withOption(LOOTTABLE)
            .withOption(MISC)
            .build();

    /**
     * onInitialize does no config work itself; the options above were already built when the class
     * was loaded.
     */
    @Override
    public void onInitialize() {
        // The lookup has to wait for SERVER_STARTED because it goes through the overworld's
        // registry access, which only exists on a running server. If the lookup finds nothing,
        // Util.REGISTRY keeps its previous value, and each new server start overwrites it.
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                server.overworld()
                        .registryAccess()
                        .lookup(Registries.ENCHANTMENT)
                        .ifPresent(registry -> Util.REGISTRY = registry)
        );
    }

}
