// Stand-in for Minecraft 1.20.1's LookAtEntityGoal (intermediary class_1361), a goal that never starts here; not the game's code.
package net.minecraft;

public class class_1361 extends class_1352 {
    public class_1361(class_1588 mob, Class<? extends class_1309> targetType, float range) {
    }
}
