// Stand-in for Minecraft's ThrownTrident.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    private static final EntityDataAccessor<Byte> ID_LOYALTY = new EntityDataAccessor<>(16);
    private boolean dealtDamage;

    public ThrownTrident(Level level, LivingEntity owner, ItemStack pickupItemStack) {
        super(level, owner, pickupItemStack);
        getEntityData().set(ID_LOYALTY, (byte) EnchantmentHelper.getItemEnchantmentLevel(Enchantments.LOYALTY, pickupItemStack));
    }

    @Override
    public void tick() {
        Entity owner = getOwner();
        int loyalty = getEntityData().get(ID_LOYALTY);
        // Needs only a non-null owner; Minecraft also requires the owner to be alive and not
        // spectating, and otherwise drops the trident.
        if (loyalty > 0 && dealtDamage && owner != null) {
            noPhysics = true;
            double dx = owner.getX() - getX();
            double dy = owner.getY() - getY();
            double dz = owner.getZ() - getZ();
            double speed = 0.05 * loyalty / Math.max(Math.sqrt(dx * dx + dy * dy + dz * dz), 1.0E-4);
            setDeltaMovement(deltaX * 0.95 + dx * speed, deltaY * 0.95 + dy * speed, deltaZ * 0.95 + dz * speed);
        }
        super.tick();
    }
}
