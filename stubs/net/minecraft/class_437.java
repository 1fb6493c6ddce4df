// Stand-in for Minecraft 1.20.1's Screen (intermediary class_437), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public class_310 field_22787;
    public int field_22789, field_22790;
    public Object field_22793;
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        buttons.clear();
    }

    protected class_4185 method_37063(class_4185 button) {
        buttons.add(button);
        return button;
    }

    /**
     * Draws nothing in this stub; the game's version draws the screen's background.
     */
    public void method_25420(class_332 context) {
    }

    /** Draws each button: its index and label. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < buttons.size(); i++) System.out.println("[screen] " + i + ": " + buttons.get(i).message.plain());
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
