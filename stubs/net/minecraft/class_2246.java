// Stand-in for Minecraft 1.20.1's Blocks (intermediary class_2246), not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2246 {
    /**
     * Blocks land in this map by id string as they are built, not in the game's block registry, so
     * lookups by id see only the blocks listed here.
     */
    public static final Map<String, class_2248> BY_ID = new HashMap<>();
    public static final class_2248 AIR = new class_2248("air", false);
    public static final class_2248 STONE = new class_2248("stone", true);
    public static final class_2248 OAK_DOOR = new class_2323("oak_door");
    public static final class_2248 field_10036 = new class_2248("fire", false);
    public static final class_2248 field_10285 = new class_2248("glass_pane", false);
    public static final class_2248 field_10161 = new class_2248("oak_planks", true);
    public static final class_2248 field_9975 = new class_2248("spruce_planks", true);
    public static final class_2248 field_10148 = new class_2248("birch_planks", true);
    public static final class_2248 field_10334 = new class_2248("jungle_planks", true);
    public static final class_2248 field_10218 = new class_2248("acacia_planks", true);
    public static final class_2248 field_10075 = new class_2248("dark_oak_planks", true);
    public static final class_2248 field_37577 = new class_2248("mangrove_planks", true);
    public static final class_2248 field_42751 = new class_2248("cherry_planks", true);
    public static final class_2248 field_22126 = new class_2248("crimson_planks", true);
    public static final class_2248 field_22127 = new class_2248("warped_planks", true);
    public static final class_2248 field_10431 = new class_2248("oak_log", true);
    public static final class_2248 field_10037 = new class_2248("spruce_log", true);
    public static final class_2248 field_10511 = new class_2248("birch_log", true);
    public static final class_2248 field_10010 = new class_2248("dark_oak_log", true);
    public static final class_2248 field_10359 = new class_2248("hay_block", true);
    public static final class_2248 field_10446 = new class_2248("white_wool", true);
    public static final class_2248 field_10146 = new class_2248("black_wool", true);
    public static final class_2248 field_10033 = new class_2248("glass", true);
    public static final class_2248 field_27115 = new class_2248("tinted_glass", true);
}
