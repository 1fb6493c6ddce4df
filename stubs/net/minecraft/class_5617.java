// Stand-in for Minecraft 1.20.1's EntityRendererFactory (intermediary class_5617) and its Context, not the game's code.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public interface class_5617<T extends class_1588> {
    class_927<T, ?> create(class_5618 context);

    class class_5618 {
        /** Bakes the layer's model data into a part tree. */
        public class_630 method_32167(class_5601 layer) {
            return EntityModelLayerRegistry.LAYERS.get(layer).createModelData().bake();
        }
    }
}
