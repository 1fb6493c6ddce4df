// Stand-in for Minecraft 1.20.1's SoundEvents (intermediary class_3417), not the game's code.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14713 = of("entity.enderman.scream");
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final Reference field_14564 = new Reference(of("ambient.cave"));
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    /**
     * Ids here repeat the field names, not the game's ids.
     */
    public static final class_3414 field_14583 = of("field_14583");
    public static final class_3414 field_14664 = of("field_14664");
    public static final class_3414 field_14774 = of("field_14774");
    public static final class_3414 field_14967 = of("field_14967");
    public static final class_3414 field_15013 = of("field_15013");

    private static class_3414 of(String path) {
        return class_3414.method_47908(new class_2960("minecraft", path));
    }

    /** A registry entry, as the game holds some sound events. */
    public record Reference(class_3414 comp_349) {
    }
}
