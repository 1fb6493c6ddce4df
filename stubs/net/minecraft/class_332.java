// Stand-in for Minecraft 1.20.1's DrawContext (intermediary class_332), printing what it draws; not the game's code.
package net.minecraft;

public class class_332 {
    public void method_27534(Object textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println("[screen] " + text.plain());
    }
}
