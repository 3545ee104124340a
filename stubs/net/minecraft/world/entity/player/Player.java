// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    @Override
    public ItemStack getProjectile(ItemStack weapon) {
        // This ignores the weapon and scans slots by index, while Minecraft checks the hands first
        // and the weapon's allowed ammo.
        for (int slot = 0; slot < Inventory.SLOT_OFFHAND + 1; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.is(Items.ARROW) || stack.is(Items.FIREWORK_ROCKET)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }
}
