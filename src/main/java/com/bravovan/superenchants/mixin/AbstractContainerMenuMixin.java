/*
 * Implements the accessor by sending the current value of one data slot to the menu's
 * synchronizer. The slot is identified to the synchronizer by its position in this menu's
 * dataSlots list, so the DataSlot passed in is expected to be one that this menu registered.
 */
package com.bravovan.superenchants.mixin;

import com.bravovan.superenchants.accessor.IAbstractContainerMenu;

import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.DataSlot;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AbstractContainerMenu.class)
public class AbstractContainerMenuMixin implements IAbstractContainerMenu {

    @Shadow
    private @Nullable ContainerSynchronizer synchronizer;
    @Shadow
    @Final
    private List<DataSlot> dataSlots;

    @Override
    public void superenchants$update(DataSlot prop) {
        // When no synchronizer is attached yet, the call sends nothing instead of failing.
        if (synchronizer == null) {
            return;
        } // don't crash if the synchronizer is null

        // indexOf looks for the same slot object in the list, and that position is the index the
        // synchronizer sends along with the value.
        synchronizer.sendDataChange((AbstractContainerMenu) (Object) this, dataSlots.indexOf(prop), prop.get());
    }

}
