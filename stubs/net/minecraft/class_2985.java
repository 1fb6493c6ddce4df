// Stand-in for Minecraft 1.20.1's PlayerAdvancementTracker (intermediary class_2985), not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2985 {
    private final class_3222 player;
    private final Map<class_2960, Set<String>> progress = new HashMap<>();

    public class_2985(class_3222 player) {
        this.player = player;
    }

    /** Completes the advancement once, when the last of its criteria is granted. */
    public boolean method_12878(class_161 advancement, String criterion) {
        Set<String> done = progress.computeIfAbsent(advancement.id(), id -> new HashSet<>());
        if (!advancement.criteria().contains(criterion) || !done.add(criterion)) return false;
        if (done.size() == advancement.criteria().size()) {
            System.out.println("[advancement] " + player.username + " has made the advancement [" + advancement.title() + "]");
        }
        return true;
    }
}
