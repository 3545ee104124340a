// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    private final List<DataSlot> dataSlots = new ArrayList<>();
    /**
     * Unlike Minecraft, never used to send data changes.
     */
    private @Nullable ContainerSynchronizer synchronizer;

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }
}
