// Stand-in for Minecraft 1.20.1's Item (intermediary class_1792), not the game's code.
package net.minecraft;

public record class_1792(class_2960 id) {
}
