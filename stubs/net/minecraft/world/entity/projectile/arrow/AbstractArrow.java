// Stand-in for Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
    private final LivingEntity owner;
    private final ItemStack pickupItemStack;
    protected boolean noPhysics;

    protected AbstractArrow(Level level, LivingEntity owner, ItemStack pickupItemStack) {
        super(level);
        this.owner = owner;
        this.pickupItemStack = pickupItemStack.copy();
        setPos(owner.getX(), owner.getY() + 1.5, owner.getZ());
    }

    public Entity getOwner() {
        return owner;
    }

    protected ItemStack getPickupItem() {
        return pickupItemStack.copy();
    }

    protected boolean tryPickup(Player player) {
        return player.getInventory().add(getPickupItem());
    }

    @Override
    public void playerTouch(Player player) {
        // Any touch picks the arrow up here, while Minecraft requires it to be grounded and honors
        // its pickup setting.
        if (tryPickup(player)) {
            discard();
        }
    }

    @Override
    public void tick() {
        if (!noPhysics) {
            deltaY -= 0.05;
        }
        super.tick();
    }
}
