// Stand-in for Minecraft 1.20.1's EntityAttributes (intermediary class_5134), an attribute being its id here; not the game's code.
package net.minecraft;

public final class class_5134 {
    public static final String field_23716 = "generic.max_health";
    public static final String field_23717 = "generic.follow_range";
    public static final String field_23718 = "generic.knockback_resistance";
    public static final String field_23719 = "generic.movement_speed";
    public static final String field_23721 = "generic.attack_damage";
    public static final String field_23724 = "generic.armor";
}
