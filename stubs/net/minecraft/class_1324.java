// Stand-in for Minecraft 1.20.1's EntityAttributeInstance (intermediary class_1324), not the game's code.
package net.minecraft;

public class class_1324 {
    public double value;

    class_1324(double value) {
        this.value = value;
    }

    public void method_6192(double value) {
        this.value = value;
    }
}
