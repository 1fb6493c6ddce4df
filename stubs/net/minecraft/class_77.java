// Stand-in for Minecraft 1.20.1's ItemEntry (intermediary class_77), which is also its own builder here; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_77 {
    private final class_1792 item;
    private final List<class_159> functions = new ArrayList<>();

    private class_77(class_1792 item) {
        this.item = item;
    }

    public static class_77 method_411(class_1792 item) {
        return new class_77(item);
    }

    public class_77 method_438(class_159 function) {
        functions.add(function);
        return this;
    }

    class_1799 create() {
        class_1799 stack = new class_1799(item);
        for (class_159 function : functions) stack.method_7980(function.nbt());
        return stack;
    }
}
