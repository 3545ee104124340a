package com.bravovan.dacl.options.validators;

import org.jspecify.annotations.Nullable;

/**
 * Accepts whole numbers between min and max, both included; a null bound is no bound
 */
public class RangeValidator {
    private final @Nullable Integer min;
    private final @Nullable Integer max;

    public RangeValidator(@Nullable Integer min, @Nullable Integer max) {
        this.min = min;
        this.max = max;
    }

    public boolean isValid(int value) {
        // For example, with min 0 and max null, 0 and 1000 pass and -1 fails. If min is greater
        // than max, nothing passes.
        return (min == null || value >= min) && (max == null || value <= max);
    }
}
