// Stand-in for Minecraft 1.20.1's Random (intermediary class_5819), not the game's code.
package net.minecraft;

public class class_5819 extends java.util.Random {
    public class_5819(long seed) {
        super(seed);
    }

    public float method_43057() { return nextFloat(); }
    public double method_43058() { return nextDouble(); }
    public int method_43048(int bound) { return nextInt(bound); }
    public boolean method_43056() { return nextBoolean(); }
    public int method_39332(int min, int max) { return min + nextInt(max - min + 1); }
}
