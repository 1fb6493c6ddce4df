// Stand-in for Minecraft 1.20.1's BlockState (intermediary class_2680), not the game's code.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public record class_2680(class_2248 block, Map<String, Boolean> properties) {
    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block == class_2246.AIR; }
    public boolean method_26212(class_1937 world, class_2338 pos) { return block.solid; }
    public boolean method_28498(String property) { return properties.containsKey(property); }
    /**
     * A missing property throws NullPointerException on unboxing here, where the game throws
     * IllegalArgumentException.
     */
    public boolean method_11654(String property) { return properties.get(property); }

    public class_2680 method_11657(String property, boolean value) {
        Map<String, Boolean> changed = new TreeMap<>(properties);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @Override
    public String toString() {
        return block.id + (properties.isEmpty() ? "" : properties.toString().replace('{', '[').replace('}', ']'));
    }
}
