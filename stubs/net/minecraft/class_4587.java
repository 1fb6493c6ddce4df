// Stand-in for Minecraft 1.20.1's MatrixStack (intermediary class_4587), not the game's code.
package net.minecraft;

public class class_4587 {
}
