package com.bravovan.dacl.options;

import com.google.gson.JsonElement;

import net.minecraft.network.chat.Component;

/**
 * A named config value, stored in the config file under its key
 */
public abstract class Option<T> {
    private final Component name;
    private final String key;
    /**
     * The default is stored without going through isValid.
     */
    private T value;

    protected Option(Component name, String key, T defaultValue) {
        this.name = name;
        this.key = key;
        this.value = defaultValue;
    }

    public Component getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    /**
     * Takes the value only if it is valid for this option
     */
    public void setValue(T value) {
        // A rejected value is dropped silently, so callers cannot tell whether it was taken.
        if (isValid(value)) {
            this.value = value;
        }
    }

    /**
     * Accepts everything unless a subclass overrides it.
     */
    protected boolean isValid(T value) {
        return true;
    }

    public abstract JsonElement toJson();

    public abstract void fromJson(JsonElement json);
}
