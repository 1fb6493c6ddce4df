// Stand-in for Minecraft 1.20.1's RandomChanceLootCondition (intermediary class_219), not the game's code.
package net.minecraft;

public record class_219(float chance) {
    public static class_219 method_932(float chance) {
        return new class_219(chance);
    }
}
