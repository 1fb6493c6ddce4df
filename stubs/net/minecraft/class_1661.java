// Stand-in for Minecraft 1.20.1's PlayerInventory (intermediary class_1661), 36 slots; not the game's code.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[36];

    public class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }

    /**
     * Unlike the game, this never merges into matching stacks.
     */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i] != class_1799.EMPTY) continue;
            stacks[i] = stack;
            return true;
        }
        return false;
    }
}
