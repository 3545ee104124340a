// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;

public class Level {
    private final RegistryAccess registryAccess;
    private final List<Entity> entities = new ArrayList<>();

    public Level(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /**
     * Fixed; Minecraft reads it from the dimension type.
     */
    public int getMinY() {
        return -64;
    }

    /**
     * Always clear weather, unlike Minecraft.
     */
    public boolean isRaining() {
        return false;
    }

    public boolean isThundering() {
        return false;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public Iterable<Entity> getAllEntities() {
        return entities;
    }
}
