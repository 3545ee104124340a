/*
 * Checks the superenchants config end to end, against the file on disk and against the ModMenu
 * screen. The first test reads the file written at startup, overwrites it with a partial file,
 * reloads it and checks which values are taken, refused or kept. The second opens the config
 * screen through the modmenu entrypoint, flips a toggle and edits a number on sub-pages, then
 * checks both the live options and the saved file. Both rely on GameTest putting the options back
 * afterwards.
 */
package com.bravovan.superenchants;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTest {
    /**
     * This is the file that the mod's config reads and writes; GameTest deletes it before the
     * first start, so it begins with the defaults.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("superenchants.json");

    private static JsonObject file(String group) throws IOException {
        // Returns the named top-level group of the file as it is now on disk.
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().getAsJsonObject(group);
    }

    @Test
    void fileHoldsTheDefaultsAndIsReadBack() throws IOException {
        // These true values and the sharpness level of 10 were written by the save that loading
        // runs at startup.
        assertTrue(file("unnerfs").get("mace-enchants-unnerf").getAsBoolean() && file("misc").get("enable-crossbow-infinity").getAsBoolean());
        assertEquals(10, file("loottable").getAsJsonObject("custom-levels").get("sharpness").getAsInt());
        // A partial file: every group and key left out must keep its value, and values the options
        // refuse must be skipped.
        Files.writeString(FILE, """
                {"trident": {"loyalty-void-protection": false},
                 "loottable": {"max-anvil-cost": 40, "custom-levels": {"sharpness": 7, "smite": 0}}}""");
        SuperEnchants.CONFIG.load();
        assertFalse(SuperEnchants.LOYALTY_VOID_PROTECTION.getValue());
        // The 40 in the file is refused, so the option stays at -1.
        assertEquals(-1, SuperEnchants.MAX_ANVIL_COST.getValue());
        assertEquals(7, SuperEnchants.ENCHANTS.getEnchant("sharpness").orElseThrow().getValue());
        // The file's 0 for smite is refused too, which leaves 10.
        assertEquals(10, SuperEnchants.ENCHANTS.getEnchant("smite").orElseThrow().getValue());
        // The unnerfs group was missing from the written file, yet the save that load runs wrote
        // it back.
        assertTrue(file("unnerfs").get("bow-enchants-unnerf").getAsBoolean());
    }

    private static AbstractWidget widget(String label) {
        // Searches the open screen's widgets: inside an OptionsList a label is followed by its
        // control, so the rows go in pairs; any other widget matches on its own text.
        for (AbstractWidget widget : Minecraft.getInstance().screen.children()) {
            if (widget instanceof OptionsList list) {
                List<AbstractWidget> rows = list.children();
                for (int i = 0; i < rows.size(); i += 2) {
                    if (rows.get(i).getMessage().getString().equals(label)) {
                        return rows.get(i + 1);
                    }
                }
            } else if (widget.getMessage().getString().equals(label)) {
                return widget;
            }
        }
        // The error carries the label that was not found.
        throw new AssertionError(label);
    }

    private static void press(String label) {
        ((Button) widget(label)).onPress();
    }

    @Test
    void modMenuScreenChangesOptionsAndSavesOnDone() throws IOException {
        Screen parent = new Screen(Component.translatable("menu.modmenu")) {
        };
        // The config screen is reached through the first modmenu entrypoint listed in the
        // fabric.mod.json files, which is how ModMenu gets it.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        Minecraft.getInstance().setScreen(modMenu.getModConfigScreenFactory().create(parent));
        press("Trident");
        // The toggle starts on, so one press turns it off.
        press("Loyalty void protection");
        // OFF is the English text for the options.off key that the page uses.
        assertEquals("OFF", widget("Loyalty void protection").getMessage().getString());
        assertFalse(SuperEnchants.LOYALTY_VOID_PROTECTION.getValue());
        // Done on the trident page saves and returns to the root page, where the Loot table button
        // is found.
        press("Done");
        press("Loot table");
        EditBox maxCost = (EditBox) widget("Max anvil cost");
        // EditBox.setValue fires the responder as typing would; 40 is refused, so the option keeps
        // -1.
        maxCost.setValue("40");
        assertEquals(-1, SuperEnchants.MAX_ANVIL_COST.getValue());
        maxCost.setValue("20");
        press("Done");
        // The second Done closes the root page, saves again and goes back to the parent.
        press("Done");
        assertSame(parent, Minecraft.getInstance().screen);
        // The file holds both edits, which shows that closing the pages wrote it.
        assertFalse(file("trident").get("loyalty-void-protection").getAsBoolean());
        assertEquals(20, file("loottable").get("max-anvil-cost").getAsInt());
    }
}
