// Stand-in for Minecraft 1.20.1's Goal (intermediary class_1352): a goal that never starts unless a subclass says so; not the game's code.
package net.minecraft;

public class class_1352 {
    public boolean method_6264() {
        return false;
    }

    public boolean method_6266() {
        return method_6264();
    }

    public void tick() {
    }
}
