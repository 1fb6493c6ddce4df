// Stand-in for Minecraft 1.20.1's Registry (intermediary class_2378), not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    public final Map<class_2960, T> entries = new LinkedHashMap<>();

    /**
     * Never frozen here, so registering later still works, unlike the game.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration for " + id);
        return entry;
    }

    public class_2960 getId(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) if (e.getValue() == entry) return e.getKey();
        return null;
    }
}
