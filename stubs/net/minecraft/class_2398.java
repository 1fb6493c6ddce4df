// Stand-in for Minecraft 1.20.1's ParticleTypes (intermediary class_2398), not the game's code.
package net.minecraft;

public final class class_2398 {
    public static final class_2960 field_17909 = new class_2960("minecraft", "flash");
    public static final class_2960 field_11251 = new class_2960("minecraft", "smoke");
    public static final class_2960 field_11237 = new class_2960("minecraft", "large_smoke");
}
