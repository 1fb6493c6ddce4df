// Stand-in for Minecraft 1.20.1's VertexConsumerProvider (intermediary class_4597), one consumer per render layer; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_4597 {
    public final Map<class_1921, class_4588> layers = new LinkedHashMap<>();

    public class_4588 getBuffer(class_1921 layer) {
        return layers.computeIfAbsent(layer, key -> new class_4588());
    }
}
