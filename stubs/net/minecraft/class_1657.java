// Stand-in for Minecraft 1.20.1's PlayerEntity (intermediary class_1657), not the game's code.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1657 extends class_1309 {
    private static final class_1299<class_1657> TYPE = class_2378.method_10230(class_7923.field_41177,
            new class_2960("minecraft", "player"), new class_1299<>(null, class_4048.method_18385(0.6f, 1.8f)));

    static {
        // Only max health is registered for players here; the game's player defaults also include
        // attack damage, movement speed and luck.
        FabricDefaultAttributeRegistry.register(TYPE, new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0));
    }

    public final String username;
    public String gameMode = "survival";
    private final class_1661 inventory = new class_1661();

    protected class_1657(class_1937 world, String username) {
        super(TYPE, world);
        this.username = username;
    }

    public boolean method_7337() { return gameMode.equals("creative"); }
    public boolean method_7325() { return gameMode.equals("spectator"); }
    public class_1661 method_31548() { return inventory; }

    @Override
    public float method_5751() { return 1.62f; }

    @Override
    public String name() { return username; }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.plain());
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        sound.play(category, x, y, z, volume, pitch);
    }
}
