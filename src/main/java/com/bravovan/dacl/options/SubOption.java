/*
 * Groups options into one option whose value is a fixed list of child options. It is written as a
 * JSON object keyed by each child's key and read back child by child. A child may itself be a
 * SubOption, which gives nested objects. The builder gathers children in order, and build copies
 * them into an unmodifiable list.
 */
package com.bravovan.dacl.options;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * A group of options, stored as a nested object under its key
 */
public class SubOption extends Option<List<Option<?>>> {

    public SubOption(Component name, String key, List<Option<?>> options) {
        // List.copyOf gives an unmodifiable list and throws on a null entry, so later builder
        // additions don't reach this group; the child options themselves are shared, so changing
        // them changes what toJson writes.
        super(name, key, List.copyOf(options));
    }

    public static Builder builder(Component name, String key) {
        return new Builder(name, key);
    }

    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        // Children are written in list order; if two share a key, the later one's value replaces
        // the earlier one in the object.
        getValue().forEach(option -> json.add(option.getKey(), option.toJson()));
        return json;
    }

    /**
     * Takes the values present in the object; options it lacks keep their value
     */
    @Override
    public void fromJson(JsonElement json) {
        // If the value here is not an object, getAsJsonObject throws IllegalStateException.
        JsonObject object = json.getAsJsonObject();
        for (Option<?> option : getValue()) {
            // Keys in the file that match no child are ignored.
            if (object.has(option.getKey())) {
                option.fromJson(object.get(option.getKey()));
            }
        }
    }

    public static class Builder {
        private final Component name;
        private final String key;
        private final List<Option<?>> options = new ArrayList<>();

        private Builder(Component name, String key) {
            this.name = name;
            this.key = key;
        }

        public Builder withOption(Option<?> option) {
            options.add(option);
            return this;
        }

        public SubOption build() {
            // Each build copies the current list, so one builder can make several groups that
            // share the same child options.
            return new SubOption(name, key, options);
        }
    }
}
