// Stand-in for Minecraft 1.20.1's DefaultAttributeContainer (intermediary class_5132) and its Builder, not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    public static class class_5133 {
        public final Map<String, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }
    }
}
