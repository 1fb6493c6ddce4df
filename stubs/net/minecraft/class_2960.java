// Stand-in for Minecraft 1.20.1's Identifier (intermediary class_2960), with the game's resource lookup; not the game's code.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * No character check here; the game rejects invalid ids.
 */
public record class_2960(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    public static boolean exists(String resource) {
        return class_2960.class.getClassLoader().getResource(resource) != null;
    }

    /** Reads a JSON file from the classpath, or null when there is none. */
    public static JsonObject json(String resource) {
        InputStream in = class_2960.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) return null;
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
