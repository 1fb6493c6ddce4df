// Stand-in for Minecraft 1.20.1's NbtCompound (intermediary class_2487), not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object method_10566(String key, Object element) { return values.put(key, element); }
    public void method_10582(String key, String value) { values.put(key, value); }

    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    @Override
    public String toString() {
        // Prints the map's plain form, not the game's SNBT text.
        return values.toString();
    }
}
