// Stand-in for Minecraft's OptionsList.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractWidget {
    private final List<AbstractWidget> children = new ArrayList<>();

    public OptionsList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(Component.translatable(""));
    }

    /**
     * Both widgets are added flat here, while Minecraft adds one row entry that holds both.
     */
    public void addSmall(AbstractWidget left, AbstractWidget right) {
        children.add(left);
        children.add(right);
    }

    public List<AbstractWidget> children() {
        return children;
    }
}
