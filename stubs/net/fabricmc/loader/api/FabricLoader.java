// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * @return The fabric.mod.json files on the classpath
     */
    public static List<JsonObject> getModMetadata() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException exc) {
            throw new UncheckedIOException(exc);
        }
        return mods;
    }

    public Path getConfigDir() {
        // This stub resolves the folder against the working directory, not against the game
        // directory as Fabric Loader does.
        Path dir = Path.of("config").toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException exc) {
            throw new UncheckedIOException(exc);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : getModMetadata()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            JsonArray names = all != null && all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
            for (var name : names) {
                try {
                    // Each call makes new instances from plain class names only; Fabric Loader
                    // reuses instances and also accepts object entries and member references.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException exc) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, exc);
                }
            }
        }
        return entrypoints;
    }
}
