// Stand-in for Minecraft 1.20.1's ActiveTargetGoal (intermediary class_1400), not the game's code.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1588 mob;
    private final Class<T> targetClass;

    /**
     * checkVisibility is ignored in this stub, unlike the game, which then skips targets the mob
     * cannot see.
     */
    public class_1400(class_1588 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
    }

    /** Targets the nearest survival player within follow range. */
    @Override
    public boolean method_6264() {
        double range = mob.method_5996(class_5134.field_23717).value;
        T nearest = null;
        for (T candidate : mob.world.method_8390(targetClass, mob.method_5829().method_1014(range),
                e -> e instanceof class_1657 player && !player.method_7337() && !player.method_7325() && mob.method_5739(e) <= range)) {
            if (nearest == null || mob.method_5739(candidate) < mob.method_5739(nearest)) nearest = candidate;
        }
        if (nearest == null) return false;
        mob.method_5980(nearest);
        return true;
    }
}
