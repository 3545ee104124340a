/*
 * A whole-number option that takes only values its RangeValidator allows, through the check that
 * Option.setValue makes, and is stored as a plain JSON number.
 */
package com.bravovan.dacl.options;

import com.bravovan.dacl.options.validators.RangeValidator;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.network.chat.Component;

public class IntOption extends Option<Integer> {
    private final RangeValidator validator;

    public IntOption(Component name, String key, int defaultValue, RangeValidator validator) {
        // The default is stored as given; the validator only guards later setValue calls.
        super(name, key, defaultValue);
        this.validator = validator;
    }

    @Override
    protected boolean isValid(Integer value) {
        // Unboxing here means a null passed to setValue throws NullPointerException instead of
        // being stored.
        return validator.isValid(value);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(getValue());
    }

    @Override
    public void fromJson(JsonElement json) {
        // A number the validator refuses is dropped without error and the option keeps its old
        // value; with bounds 0 and 30, a 40 in the file leaves it as it was.
        setValue(json.getAsInt());
    }
}
