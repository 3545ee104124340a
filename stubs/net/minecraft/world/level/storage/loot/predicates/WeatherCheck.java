// Stand-in for Minecraft's WeatherCheck loot condition.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootContext;

public record WeatherCheck(Optional<Boolean> isRaining, Optional<Boolean> isThundering) implements Predicate<LootContext> {

    @Override
    public boolean test(LootContext context) {
        ServerLevel level = context.getLevel();
        if (isRaining.isPresent() && isRaining.get() != level.isRaining()) {
            return false;
        }
        return isThundering.isEmpty() || isThundering.get() == level.isThundering();
    }
}
