// Stand-in for Minecraft 1.20.1's ServerAdvancementLoader (intermediary class_2989), not the game's code.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_161> loaded = new HashMap<>();

    /** Reads data/<namespace>/advancements/<path>.json; null when there is none. */
    public class_161 method_12896(class_2960 id) {
        return loaded.computeIfAbsent(id, key -> {
            JsonObject json = class_2960.json("data/" + id.namespace() + "/advancements/" + id.path() + ".json");
            if (json == null) return null;
            return new class_161(id, json.getAsJsonObject("display").get("title").getAsString(), json.getAsJsonObject("criteria").keySet());
        });
    }
}
