// Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310), the client of single player; not the game's code.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 screen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens a screen at the default window's scaled size (854x480 at scale 2), or closes it with null. */
    public void method_1507(class_437 screen) {
        // The old screen gets no removal call here, unlike the game's.
        this.screen = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        screen.field_22787 = this;
        screen.field_22789 = 427;
        screen.field_22790 = 240;
        screen.field_22793 = new Object();
        screen.method_25426();
    }

    /** Draws one frame of every entity within 64 blocks of the player that has a renderer, and prints its render layers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(class_1657 player) {
        for (class_1309 entity : player.world.method_8390(class_1309.class, player.method_5829().method_1014(64.0), e -> EntityRendererRegistry.RENDERERS.containsKey(e.type))) {
            class_4597 vertexConsumers = new class_4597();
            ((class_5617) EntityRendererRegistry.RENDERERS.get(entity.type)).create(new class_5617.class_5618()).render((class_1588) entity, vertexConsumers);
            vertexConsumers.layers.forEach((layer, consumer) -> System.out.printf("[render] %s %s %s %s, %d cuboids%n", entity.name(), layer.kind(), layer.texture(),
                    class_2960.exists("assets/" + layer.texture().namespace() + "/" + layer.texture().path()) ? "present" : "missing", consumer.cuboids));
        }
    }
}
