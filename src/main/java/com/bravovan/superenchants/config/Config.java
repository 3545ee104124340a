/*
 * Holds the mod's settings as public static fields that the rest of the program reads, and keeps
 * them in step with a pretty-printed JSON file in the Fabric config directory. load() fills the
 * fields from that file and then rewrites it with save(), so the file on disk ends up holding
 * every key. If the file is missing, the defaults are written instead. Nothing guards these
 * fields, so load() needs to run before other code reads them.
 */
package com.bravovan.superenchants.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_128;
import net.minecraft.class_148;
import net.minecraft.class_2960;

public class Config {
    /**
     * Each flag's initializer is its default, and it lasts until load() finds the matching
     * hyphenated key. If a key is missing from the file, save() writes out this value.
     */
    public static boolean BOW_ENCHANTS_UNNERF = true;
    public static boolean CROSSBOW_ENCHANTS_UNNERF = true;
    public static boolean ARMOR_ENCHANTS_UNNERF = true;
    public static boolean WEAPON_ENCHANTS_UNNERF = true;
    public static boolean MACE_ENCHANTS_UNNERF = true;
    public static boolean ENABLE_CHANNELING_2 = true;
    public static boolean LOYALTY_VOID_PROTECTION = true;
    public static boolean DISABLE_SOUL_SPEED_DAMAGE = true;
    public static boolean DISABLE_THORNS_DAMAGE = true;
    public static boolean ENABLE_INFINITY_WITHOUT_ARROW = true;
    public static boolean ENABLE_CROSSBOW_INFINITY = true;
    public static boolean TRIDENT_RETURN_TO_SAME_SLOT = true;
    public static boolean ONLY_BEST_VILLAGER_TRADES = false;
    public static boolean NO_PRIOR_WORK_PENALTY = true;
    public static boolean ENABLE_CUSTOM_ENCHANT_LEVELS = true;
    public static boolean CUSTOM_LEVELS_IN_LOOT_TABLE = false;
    /**
     * Stored and written as a plain int with no range check: a file value such as 39 replaces the
     * -1 default unchanged.
     */
    public static int MAX_ANVIL_COST = -1;

    /**
     * The HashMap copy makes the fixed-size Map.ofEntries result mutable, so load() can override
     * or add entries with put. Its 34 entries are the defaults written under "custom-levels".
     * Since a HashMap has no set order, the order of entries in the saved file can differ from the
     * order listed here.
     */
    public static Map<class_2960, Integer> LEVELS = new HashMap<>(Map.ofEntries(
        Map.entry(class_2960.method_60654("minecraft:unbreaking"), 5),
        Map.entry(class_2960.method_60654("minecraft:thorns"), 5),
        Map.entry(class_2960.method_60654("minecraft:respiration"), 5),
        Map.entry(class_2960.method_60654("minecraft:swift_sneak"), 5),
        Map.entry(class_2960.method_60654("minecraft:feather_falling"), 10),
        Map.entry(class_2960.method_60654("minecraft:soul_speed"), 5),
        Map.entry(class_2960.method_60654("minecraft:protection"), 10),
        Map.entry(class_2960.method_60654("minecraft:projectile_protection"), 10),
        Map.entry(class_2960.method_60654("minecraft:fire_protection"), 10),
        Map.entry(class_2960.method_60654("minecraft:blast_protection"), 10),
        Map.entry(class_2960.method_60654("minecraft:depth_strider"), 5),
        Map.entry(class_2960.method_60654("minecraft:frost_walker"), 3),
        Map.entry(class_2960.method_60654("minecraft:fire_aspect"), 3),
        Map.entry(class_2960.method_60654("minecraft:looting"), 5),
        Map.entry(class_2960.method_60654("minecraft:knockback"), 3),
        Map.entry(class_2960.method_60654("minecraft:sweeping_edge"), 5),
        Map.entry(class_2960.method_60654("minecraft:sharpness"), 10),
        Map.entry(class_2960.method_60654("minecraft:smite"), 10),
        Map.entry(class_2960.method_60654("minecraft:bane_of_arthropods"), 10),
        Map.entry(class_2960.method_60654("minecraft:wind_burst"), 5),
        Map.entry(class_2960.method_60654("minecraft:density"), 10),
        Map.entry(class_2960.method_60654("minecraft:breach"), 10),
        Map.entry(class_2960.method_60654("minecraft:efficiency"), 10),
        Map.entry(class_2960.method_60654("minecraft:fortune"), 5),
        Map.entry(class_2960.method_60654("minecraft:power"), 10),
        Map.entry(class_2960.method_60654("minecraft:punch"), 3),
        Map.entry(class_2960.method_60654("minecraft:lure"), 5),
        Map.entry(class_2960.method_60654("minecraft:luck_of_the_sea"), 5),
        Map.entry(class_2960.method_60654("minecraft:impaling"), 10),
        Map.entry(class_2960.method_60654("minecraft:loyalty"), 5),
        Map.entry(class_2960.method_60654("minecraft:riptide"), 5),
        Map.entry(class_2960.method_60654("minecraft:quick_charge"), 3),
        Map.entry(class_2960.method_60654("minecraft:piercing"), 10),
        Map.entry(class_2960.method_60654("minecraft:lunge"), 5)
    ));

    /**
     * Static initializers run in textual order. Both this path and GSON exist once the class is
     * loaded, before load() or save() can be called.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("superenchants.json");

    /**
     * Pretty printing only changes how save() lays out the file. Reading it back works the same
     * either way.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void load() {
        // On a first run nothing is read, and the file is created from the defaults as they stand.
        if(!Files.exists(FILE)) {
            save();
        } else {
            try {
                // Only IOException from reading or writing is caught below. Malformed JSON or a
                // value of the wrong type raises Gson's own runtime exceptions, which pass through
                // this method unchanged.
                var contents = Files.readString(FILE);
                var data = GSON.fromJson(contents, JsonObject.class);

                // Each key is applied only if present, so a partial file such as
                // {"max-anvil-cost": 39} sets that one field. All 16 flags keep their current
                // values.
                if(data.has("bow-enchants-unnerf"))
                    BOW_ENCHANTS_UNNERF = data.get("bow-enchants-unnerf").getAsBoolean();

                if(data.has("crossbow-enchants-unnerf"))
                    CROSSBOW_ENCHANTS_UNNERF = data.get("crossbow-enchants-unnerf").getAsBoolean();

                if(data.has("armor-enchants-unnerf"))
                    ARMOR_ENCHANTS_UNNERF = data.get("armor-enchants-unnerf").getAsBoolean();

                if(data.has("weapon-enchants-unnerf"))
                    WEAPON_ENCHANTS_UNNERF = data.get("weapon-enchants-unnerf").getAsBoolean();

                if(data.has("mace-enchants-unnerf"))
                    MACE_ENCHANTS_UNNERF = data.get("mace-enchants-unnerf").getAsBoolean();

                if(data.has("enable-channeling-2"))
                    ENABLE_CHANNELING_2 = data.get("enable-channeling-2").getAsBoolean();

                if(data.has("loyalty-void-protection"))
                    LOYALTY_VOID_PROTECTION = data.get("loyalty-void-protection").getAsBoolean();

                if(data.has("disable-soul-speed-damage"))
                    DISABLE_SOUL_SPEED_DAMAGE = data.get("disable-soul-speed-damage").getAsBoolean();

                if(data.has("disable-thorns-damage"))
                    DISABLE_THORNS_DAMAGE = data.get("disable-thorns-damage").getAsBoolean();

                if(data.has("enable-infinity-without-arrow"))
                    ENABLE_INFINITY_WITHOUT_ARROW = data.get("enable-infinity-without-arrow").getAsBoolean();

                if(data.has("enable-crossbow-infinity"))
                    ENABLE_CROSSBOW_INFINITY = data.get("enable-crossbow-infinity").getAsBoolean();

                if(data.has("trident-return-to-same-slot"))
                    TRIDENT_RETURN_TO_SAME_SLOT = data.get("trident-return-to-same-slot").getAsBoolean();

                if(data.has("only-best-villager-trades"))
                    ONLY_BEST_VILLAGER_TRADES = data.get("only-best-villager-trades").getAsBoolean();

                if(data.has("no-prior-work-penalty"))
                    NO_PRIOR_WORK_PENALTY = data.get("no-prior-work-penalty").getAsBoolean();

                if(data.has("enable-custom-enchant-levels"))
                    ENABLE_CUSTOM_ENCHANT_LEVELS = data.get("enable-custom-enchant-levels").getAsBoolean();

                if(data.has("custom-levels-in-loot-table"))
                    CUSTOM_LEVELS_IN_LOOT_TABLE = data.get("custom-levels-in-loot-table").getAsBoolean();

                if(data.has("max-anvil-cost"))
                    MAX_ANVIL_COST = data.get("max-anvil-cost").getAsInt();

                // Entries here are merged into LEVELS, not swapped in. For example,
                // {"minecraft:sharpness": 7, "minecraft:mending": 3} sets sharpness to 7 and adds
                // mending. The other 33 defaults stay, so the file cannot remove a default level.
                // Calling load() again also keeps entries added by earlier calls.
                if(data.has("custom-levels")) {
                    var levels = data.get("custom-levels").getAsJsonObject();

                    levels.entrySet().forEach(e -> {
                        // Each key string is turned into a class_2960 by class_2960.method_60654
                        // so it matches the keys built in the LEVELS initializer. A repeated id
                        // replaces the earlier level.
                        LEVELS.put(class_2960.method_60654(e.getKey()), e.getValue().getAsInt());
                    });
                }

                // Save config in case any default settings are not in the config.
                save();
            } catch (IOException exc) {
                // load() declares no checked exceptions, so the IOException is wrapped and thrown
                // as class_148, which must therefore be unchecked. Its message says the failure
                // happened while loading.
                throw new class_148(class_128.method_560(exc, "Loading config file."));
            }
        }
    }

    /**
     * Builds the whole JSON tree from the current field values and replaces the file's contents.
     * It writes 17 top-level settings plus the "custom-levels" object. These keys must match the
     * ones load() checks, or a saved value would not be read back on the next load.
     */
    private static void save() {
        try {
            var data = new JsonObject();

            data.addProperty("bow-enchants-unnerf", BOW_ENCHANTS_UNNERF);
            data.addProperty("crossbow-enchants-unnerf", CROSSBOW_ENCHANTS_UNNERF);
            data.addProperty("armor-enchants-unnerf", ARMOR_ENCHANTS_UNNERF);
            data.addProperty("weapon-enchants-unnerf", WEAPON_ENCHANTS_UNNERF);
            data.addProperty("mace-enchants-unnerf", MACE_ENCHANTS_UNNERF);
            data.addProperty("enable-channeling-2", ENABLE_CHANNELING_2);
            data.addProperty("loyalty-void-protection", LOYALTY_VOID_PROTECTION);
            data.addProperty("disable-soul-speed-damage", DISABLE_SOUL_SPEED_DAMAGE);
            data.addProperty("disable-thorns-damage", DISABLE_THORNS_DAMAGE);
            data.addProperty("enable-infinity-without-arrow", ENABLE_INFINITY_WITHOUT_ARROW);
            data.addProperty("enable-crossbow-infinity", ENABLE_CROSSBOW_INFINITY);
            data.addProperty("trident-return-to-same-slot", TRIDENT_RETURN_TO_SAME_SLOT);
            data.addProperty("only-best-villager-trades", ONLY_BEST_VILLAGER_TRADES);
            data.addProperty("no-prior-work-penalty", NO_PRIOR_WORK_PENALTY);
            data.addProperty("enable-custom-enchant-levels", ENABLE_CUSTOM_ENCHANT_LEVELS);
            data.addProperty("custom-levels-in-loot-table", CUSTOM_LEVELS_IN_LOOT_TABLE);
            data.addProperty("max-anvil-cost", MAX_ANVIL_COST);

            // Levels are nested under a single "custom-levels" object and keyed by each id's
            // toString(). load() turns these strings back into ids with method_60654.
            var levels = new JsonObject();

            LEVELS.forEach((id, level) -> {
                levels.addProperty(id.toString(), level);
            });

            data.add("custom-levels", levels);

            // writeString with no open options creates the file or truncates an existing one. Keys
            // from the old file that load() does not read are not carried over.
            Files.writeString(FILE, GSON.toJson(data));
        } catch (IOException exc) {
            // Same wrapping as in load(), with a message saying the failure happened while saving.
            // An error from the save() at the end of load() reaches load()'s caller directly and
            // is not wrapped a second time.
            throw new class_148(class_128.method_560(exc, "Saving config file."));
        }
    }
}
