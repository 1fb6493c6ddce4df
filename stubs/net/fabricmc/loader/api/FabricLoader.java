// Stand-in for Fabric Loader's FabricLoader: reads every fabric.mod.json and runs its entrypoints; not Fabric's code.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public final Map<String, List<Object>> entrypoints = Map.of("main", new ArrayList<>(), "client", new ArrayList<>(), "modmenu", new ArrayList<>());
    private Path gameDir = Path.of("");
    private boolean loaded;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Loads the mods once per JVM, as the game does: creates every entrypoint, then runs main, then client. */
    public void load(Path gameDir) throws Exception {
        if (loaded) return;
        loaded = true;
        this.gameDir = gameDir;
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject declared = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                for (String key : entrypoints.keySet()) {
                    if (declared == null || !declared.has(key)) continue;
                    for (JsonElement name : declared.getAsJsonArray(key)) {
                        // Each listed entry must be a plain class name, built with its no-argument
                        // constructor; Fabric also accepts field or method references and adapter
                        // objects, which fail here.
                        entrypoints.get(key).add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                    }
                }
            }
        }
        for (Object entrypoint : entrypoints.get("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints.get("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }
}
