// Stand-in for Minecraft 1.20.1's LookControl (intermediary class_1333), not the game's code.
package net.minecraft;

public class class_1333 {
    private final class_1588 mob;

    public class_1333(class_1588 mob) {
        this.mob = mob;
    }

    /**
     * This turns at once here; the game limits each tick's turn to the two maximums.
     */
    public void method_6226(class_1309 target, float maxYawChange, float maxPitchChange) {
        mob.lookAt(target.x, target.method_33571().y(), target.z);
    }
}
