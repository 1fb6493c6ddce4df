// Stand-in for Minecraft 1.20.1's SwimGoal (intermediary class_1347), a goal that never starts here; not the game's code.
package net.minecraft;

public class class_1347 extends class_1352 {
    public class_1347(class_1588 mob) {
    }
}
