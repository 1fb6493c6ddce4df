// Stand-in for Minecraft 1.20.1's MeleeAttackGoal (intermediary class_1366), not the game's code.
package net.minecraft;

public class class_1366 extends class_1352 {
    private final class_1588 mob;
    private final double speed;
    private int cooldown;

    public class_1366(class_1588 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && !target.method_31481() && target.health > 0;
    }

    /** Walks straight at the target, and within 2 blocks hits it at most once every 20 ticks. */
    @Override
    public void tick() {
        class_1309 target = mob.method_5968();
        double dx = target.x - mob.x, dz = target.z - mob.z, distance = Math.hypot(dx, dz);
        if (distance > 2.0) {
            double step = Math.min(distance - 1.0, mob.method_5996(class_5134.field_23719).value * speed);
            mob.x += dx / distance * step;
            mob.z += dz / distance * step;
        }
        if (cooldown > 0) cooldown--;
        // Reach is a fixed 2 blocks here; the game derives it from the mob's width.
        if (cooldown == 0 && mob.method_5739(target) <= 2.0f) {
            cooldown = 20;
            mob.field_6251 = 0.5f;
            target.damage(mob, (float) mob.method_5996(class_5134.field_23721).value);
        }
    }
}
