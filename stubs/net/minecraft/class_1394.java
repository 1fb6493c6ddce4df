// Stand-in for Minecraft 1.20.1's WanderAroundFarGoal (intermediary class_1394), a goal that never starts here; not the game's code.
package net.minecraft;

public class class_1394 extends class_1352 {
    public class_1394(class_1588 mob, double speed) {
    }
}
