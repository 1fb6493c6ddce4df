// Stand-in for Minecraft 1.20.1's LootPool (intermediary class_55) and its Builder, not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    public static class_56 method_347() {
        return new class_56();
    }

    public static class class_56 {
        private final List<class_77> entries = new ArrayList<>();
        private final List<class_219> conditions = new ArrayList<>();
        private class_44 rolls = class_44.method_32448(1.0f);

        public class_56 method_351(class_77 entry) { entries.add(entry); return this; }
        public class_56 method_352(class_44 rolls) { this.rolls = rolls; return this; }
        public class_56 method_356(class_219 condition) { conditions.add(condition); return this; }

        /** The conditions decide whether the pool rolls at all; each roll picks one entry, all of weight 1. */
        void roll(class_5819 random, List<class_1799> stacks) {
            for (class_219 condition : conditions) if (random.nextFloat() >= condition.chance()) return;
            for (int i = 0; i < (int) rolls.value() && !entries.isEmpty(); i++) {
                stacks.add(entries.get(random.nextInt(entries.size())).create());
            }
        }
    }
}
