// Stand-in for Minecraft 1.20.1's Block (intermediary class_2248), not the game's code.
package net.minecraft;

import java.util.Map;

public class class_2248 {
    public final class_2960 id;
    final boolean solid;

    public class_2248(String name, boolean solid) {
        this.id = new class_2960("minecraft", name);
        this.solid = solid;
        class_2246.BY_ID.put(id.toString(), this);
    }

    public class_2680 method_9564() {
        return new class_2680(this, Map.of());
    }
}
