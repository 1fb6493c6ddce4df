// Stand-in for Minecraft 1.20.1's Advancement (intermediary class_161), not the game's code.
package net.minecraft;

import java.util.Set;

public record class_161(class_2960 id, String title, Set<String> criteria) {
}
