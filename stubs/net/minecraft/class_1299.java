// Stand-in for Minecraft 1.20.1's EntityType (intermediary class_1299), not the game's code.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_1299<T extends class_1309> {
    private final class_4049<T> factory;
    public final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    /** The type's name from its namespace's en_us.json, as the game shows it. */
    public String name() {
        // An unregistered type throws here; the game's defaulted registry gives a default id.
        class_2960 id = class_7923.field_41177.getId(this);
        String key = "entity." + id.namespace() + "." + id.path();
        JsonObject lang = class_2960.json("assets/" + id.namespace() + "/lang/en_us.json");
        return lang != null && lang.has(key) ? lang.get(key).getAsString() : key;
    }

    public interface class_4049<T extends class_1309> {
        T create(class_1299<T> type, class_1937 world);
    }
}
