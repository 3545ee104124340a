// Stand-in for Minecraft's ContainerSynchronizer.
package net.minecraft.world.inventory;

public interface ContainerSynchronizer {

    void sendDataChange(AbstractContainerMenu container, int id, int value);
}
