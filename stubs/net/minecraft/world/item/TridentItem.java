// Stand-in for Minecraft's TridentItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.level.Level;

public class TridentItem extends Item {

    public TridentItem(int maxDamage) {
        super(maxDamage);
    }

    /**
     * Ignores timeLeft; Minecraft needs at least ten ticks of charging.
     */
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return false;
        }
        ThrownTrident trident = new ThrownTrident(level, player, itemStack.consumeAndReturn(1, player));
        level.addFreshEntity(trident);
        return true;
    }
}
