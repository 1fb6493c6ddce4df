// Stand-in for Minecraft 1.20.1's NbtString (intermediary class_2519), not the game's code.
package net.minecraft;

public record class_2519(String value) {
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }
}
