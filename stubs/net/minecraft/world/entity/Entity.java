// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class Entity {
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private double x, y, z;
    protected double deltaX, deltaY, deltaZ;
    private boolean removed;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaX = x;
        deltaY = y;
        deltaZ = z;
    }

    public void tick() {
        // The base tick moves the entity by its delta here, while in Minecraft movement is left to
        // subclasses.
        setPos(x + deltaX, y + deltaY, z + deltaZ);
        if (y < level.getMinY() - 64) {
            discard();
        }
    }

    public void playerTouch(Player player) {
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> void setComponent(DataComponentType<T> type, T value) {
        components.put(type, value);
    }
}
