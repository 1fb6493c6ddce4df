// Stand-in for Minecraft 1.20.1's LootTable (intermediary class_52), which is also its own builder here; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55.class_56> pools = new ArrayList<>();

    public class_52 method_336(class_55.class_56 pool) {
        pools.add(pool);
        return this;
    }

    public List<class_1799> generate(class_5819 random) {
        List<class_1799> stacks = new ArrayList<>();
        for (class_55.class_56 pool : pools) pool.roll(random, stacks);
        return stacks;
    }
}
