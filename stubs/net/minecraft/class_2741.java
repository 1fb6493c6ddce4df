// Stand-in for Minecraft 1.20.1's Properties (intermediary class_2741), a property being its name here; not the game's code.
package net.minecraft;

public final class class_2741 {
    public static final String field_12537 = "open";
}
