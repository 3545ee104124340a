package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.SuperEnchants;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ThrownTrident.class)
public abstract class ThrownTridentMixin {
    @Shadow
    @Final
    private static EntityDataAccessor<Byte> ID_LOYALTY;

    @Shadow
    private boolean dealtDamage;

    /**
     * Return thrown loyalty tridents that fall into the void
     */
    @Inject(method = "tick", at = @At("HEAD"))
    public void tick(CallbackInfo ci) {
        // Runs at the start of every tick, before the vanilla movement and return handling.
        ThrownTrident trident = (ThrownTrident) (Object) this;
        //Continue only if enabled from config
        if (!SuperEnchants.LOYALTY_VOID_PROTECTION.getValue() ||
                //Continue only if the trident has loyalty
                trident.getEntityData().get(ID_LOYALTY) <= 0
                //Continue only if the trident is at or below the world bottom
                || trident.getY() > trident.level().getMinY()) return;
        //Return the trident
        dealtDamage = true;
        // Marking damage as dealt hands the trident to the vanilla loyalty return. Zeroing
        // velocity stops it falling further.
        trident.setDeltaMovement(0, 0, 0);
    }
}
