// Stand-in for Minecraft 1.20.1's DoorBlock (intermediary class_2323), not the game's code.
package net.minecraft;

import java.util.Map;

public class class_2323 extends class_2248 {
    public class_2323(String name) {
        super(name, false);
    }

    @Override
    public class_2680 method_9564() {
        return new class_2680(this, Map.of(class_2741.field_12537, false));
    }
}
