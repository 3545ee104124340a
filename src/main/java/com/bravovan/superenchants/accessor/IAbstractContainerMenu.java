/*
 * Declares the method a container-menu mixin adds for resending one data slot.
 */
package com.bravovan.superenchants.accessor;

import net.minecraft.world.inventory.DataSlot;

public interface IAbstractContainerMenu {

    void superenchants$update(DataSlot prop);

}
