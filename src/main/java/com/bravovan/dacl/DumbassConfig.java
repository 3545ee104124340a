/*
 * Keeps a config as one root group of options, saved as pretty-printed JSON in a file in the
 * loader's config folder. The builder gathers options into the root, and build makes the config
 * and loads it at once, so a built config already holds the file's values. Loading applies what
 * the file has and then saves, which writes back every option. Read and write failures come out as
 * UncheckedIOException.
 */
package com.bravovan.dacl;

import com.bravovan.dacl.options.Option;
import com.bravovan.dacl.options.SubOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;

/**
 * A config file in the game's config folder, read when the config is built
 */
public class DumbassConfig {
    /**
     * Pretty printing gives an indented, multi-line file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final SubOption root;
    private final Path file;

    private DumbassConfig(SubOption root, String fileName) {
        this.root = root;
        // The path is fixed at construction, so load and save always use this one file.
        this.file = FabricLoader.getInstance().getConfigDir().resolve(fileName);
    }

    public static Builder builder(Component title, String fileName) {
        return new Builder(title, fileName);
    }

    public Component getTitle() {
        return root.getName();
    }

    public List<Option<?>> getOptions() {
        return root.getValue();
    }

    /**
     * Reads the file if it is there, then writes it back with every option
     */
    public void load() {
        try {
            if (Files.exists(file)) {
                // Only keys that the root group knows are applied, and values its options refuse
                // are skipped, as SubOption and Option do; a malformed file throws Gson's parse
                // exception, which this catch does not cover.
                root.fromJson(JsonParser.parseString(Files.readString(file)));
            }
        } catch (IOException exc) {
            throw new UncheckedIOException("Loading config file " + file, exc);
        }
        // Saving after every load creates the file with the defaults on a first run and fills in
        // any keys the file lacked.
        save();
    }

    public void save() {
        try {
            Files.writeString(file, GSON.toJson(root.toJson()));
        } catch (IOException exc) {
            throw new UncheckedIOException("Saving config file " + file, exc);
        }
    }

    public static class Builder {
        private final SubOption.Builder root;
        private final String fileName;

        private Builder(Component title, String fileName) {
            // The root's key is never written: only nested groups appear under their keys, and the
            // root's object is the whole file.
            this.root = SubOption.builder(title, "");
            this.fileName = fileName;
        }

        public Builder withOption(Option<?> option) {
            root.withOption(option);
            return this;
        }

        public DumbassConfig build() {
            DumbassConfig config = new DumbassConfig(root.build(), fileName);
            // Loading here means a config is never handed out before its file has been read.
            config.load();
            return config;
        }
    }
}
