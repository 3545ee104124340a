// Stand-in for the Minecraft client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public @Nullable Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The size is fixed at 854 by 480 here, while Minecraft passes the window's scaled
            // size.
            screen.init(this, 854, 480);
        }
    }
}
