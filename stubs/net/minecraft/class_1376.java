// Stand-in for Minecraft 1.20.1's LookAroundGoal (intermediary class_1376), a goal that never starts here; not the game's code.
package net.minecraft;

public class class_1376 extends class_1352 {
    public class_1376(class_1588 mob) {
    }
}
