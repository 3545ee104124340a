// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;

public final class LootContextParams {
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>(Identifier.withDefaultNamespace("this_entity"));
    public static final ContextKey<Entity> DIRECT_ATTACKING_ENTITY = new ContextKey<>(Identifier.withDefaultNamespace("direct_attacking_entity"));
    public static final ContextKey<Integer> ENCHANTMENT_LEVEL = new ContextKey<>(Identifier.withDefaultNamespace("enchantment_level"));
}
