// Stand-in for Minecraft 1.20.1's Registries (intermediary class_7923), not the game's code.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
}
