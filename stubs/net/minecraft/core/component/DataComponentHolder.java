// Stand-in for Minecraft's DataComponentHolder.
package net.minecraft.core.component;

import org.jspecify.annotations.Nullable;

public interface DataComponentHolder {

    <T> @Nullable T get(DataComponentType<? extends T> type);

    default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }
}
