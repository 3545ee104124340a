// Stand-in for Minecraft's CrossbowItem.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class CrossbowItem extends Item {

    public CrossbowItem(int maxDamage) {
        super(maxDamage);
    }

    /**
     * Never shoots; Minecraft fires the loaded projectiles when the crossbow is charged and
     * otherwise starts drawing.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        if (player.getProjectile(itemStack).isEmpty()) {
            return InteractionResult.FAIL;
        }
        return InteractionResult.CONSUME;
    }

    /**
     * timeLeft is ignored, so any release loads; Minecraft requires a full draw.
     */
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int timeLeft) {
        return tryLoadProjectiles(entity, itemStack);
    }

    private static boolean tryLoadProjectiles(LivingEntity shooter, ItemStack heldItem) {
        List<ItemStack> list = draw(heldItem, shooter.getProjectile(heldItem));
        if (!list.isEmpty()) {
            heldItem.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.ofNonEmpty(list));
            return true;
        }
        return false;
    }

    private static List<ItemStack> draw(ItemStack weapon, ItemStack ammo) {
        List<ItemStack> list = new ArrayList<>();
        if (ammo.isEmpty()) {
            return list;
        }
        int count = EnchantmentHelper.getItemEnchantmentLevel(Enchantments.MULTISHOT, weapon) > 0 ? 3 : 1;
        for (int i = 0; i < count; i++) {
            list.add(ammo.copyWithCount(1));
        }
        ammo.shrink(1);
        return list;
    }
}
