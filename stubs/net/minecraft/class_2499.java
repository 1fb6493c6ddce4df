// Stand-in for Minecraft 1.20.1's NbtList (intermediary class_2499), not the game's code.
package net.minecraft;

public class class_2499 extends java.util.ArrayList<class_2519> {
}
