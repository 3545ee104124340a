/*
 * Builds Minecraft screens for a config: each Page lists one group's options as label and control
 * rows, with a Done button. Booleans get an on/off button, integers a text box, and groups a
 * button that opens a child Page with the current page as its parent. Edits go straight into the
 * option objects. The file is written only when a page closes, through config.save, once for every
 * page closed.
 */
package com.bravovan.dacl.ui;

import com.bravovan.dacl.DumbassConfig;
import com.bravovan.dacl.options.BoolOption;
import com.bravovan.dacl.options.IntOption;
import com.bravovan.dacl.options.Option;
import com.bravovan.dacl.options.SubOption;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The config's screens: a page of options for the config and for each of its groups
 */
public class DumbassConfigScreen {
    private final DumbassConfig config;

    public DumbassConfigScreen(DumbassConfig config) {
        this.config = config;
    }

    public Screen get(Screen parent) {
        // The first page shows the root group under the config's title.
        return new Page(config.getTitle(), config.getOptions(), parent);
    }

    private class Page extends Screen {
        private final List<Option<?>> options;
        private final Screen parent;

        private Page(Component title, List<Option<?>> options, Screen parent) {
            super(title);
            this.options = options;
            this.parent = parent;
        }

        @Override
        protected void init() {
            OptionsList list = addRenderableWidget(new OptionsList(minecraft, width, height - 64, 32, 25));
            for (Option<?> option : options) {
                // Each row is the option's label followed by its control; ConfigTest's widget
                // helper finds a control as the child right after its label, so this order
                // matters.
                list.addSmall(new StringWidget(option.getName(), font), widget(option));
            }
            // Done goes through onClose, so it saves and returns to the parent page.
            addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose()).build());
        }

        private AbstractWidget widget(Option<?> option) {
            if (option instanceof BoolOption toggle) {
                return Button.builder(onOff(toggle), button -> {
                    // The value is flipped before the label is redrawn, so the button shows what
                    // the option now holds.
                    toggle.setValue(!toggle.getValue());
                    button.setMessage(onOff(toggle));
                }).build();
            }
            if (option instanceof IntOption number) {
                EditBox box = new EditBox(font, 0, 0, 100, 20, option.getName());
                box.setValue(String.valueOf(number.getValue()));
                // Only numbers that the option's validator accepts are taken
                box.setResponder(text -> {
                    try {
                        // The responder runs on every change of the text, so typing 25 with both
                        // numbers allowed stores 2 and then 25; an empty box or a lone minus fails
                        // to parse and changes nothing.
                        number.setValue(Integer.parseInt(text));
                    } catch (NumberFormatException ignored) {
                    }
                });
                return box;
            }
            // Any option that is neither a BoolOption nor an IntOption is taken as a group; any
            // other kind makes this cast throw ClassCastException.
            SubOption group = (SubOption) option;
            // The child page gets this page as its parent, so its Done comes back here rather than
            // to the outer screen.
            return Button.builder(group.getName(), button ->
                    minecraft.setScreen(new Page(group.getName(), group.getValue(), this))
            ).build();
        }

        private static Component onOff(BoolOption option) {
            // These are the game's own translation keys for the on and off labels.
            return Component.translatable(option.getValue() ? "options.on" : "options.off");
        }

        @Override
        public void onClose() {
            // Because this runs on every close, leaving a sub-page also writes the whole file.
            config.save();
            minecraft.setScreen(parent);
        }
    }
}
