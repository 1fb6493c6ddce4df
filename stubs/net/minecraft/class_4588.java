// Stand-in for Minecraft 1.20.1's VertexConsumer (intermediary class_4588), counting the cuboids drawn into it; not the game's code.
package net.minecraft;

public class class_4588 {
    public int cuboids;
}
