// Stand-in for Minecraft 1.20.1's Items (intermediary class_1802), not the game's code.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8360 = new class_1792(new class_2960("minecraft", "written_book"));
}
