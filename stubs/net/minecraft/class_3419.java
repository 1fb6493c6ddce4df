// Stand-in for Minecraft 1.20.1's SoundCategory (intermediary class_3419), not the game's code.
package net.minecraft;

public enum class_3419 {
    field_15251("hostile"), field_15252("weather"), field_15253("music"), field_15245("blocks");

    public final String name;

    class_3419(String name) {
        this.name = name;
    }
}
