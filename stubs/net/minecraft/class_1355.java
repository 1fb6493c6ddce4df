// Stand-in for Minecraft 1.20.1's GoalSelector (intermediary class_1355), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1355 {
    private final List<Map.Entry<Integer, class_1352>> goals = new ArrayList<>();
    private final Set<class_1352> running = new HashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Map.Entry.comparingByKey());
    }

    /** By priority, each goal runs this tick while its canStart, then its shouldContinue, holds. */
    public void tick() {
        // Every eligible goal runs together here; the game runs one goal per control at a time.
        for (Map.Entry<Integer, class_1352> entry : goals) {
            class_1352 goal = entry.getValue();
            if (running.contains(goal) ? goal.method_6266() : goal.method_6264()) {
                running.add(goal);
                goal.tick();
            } else {
                running.remove(goal);
            }
        }
    }
}
