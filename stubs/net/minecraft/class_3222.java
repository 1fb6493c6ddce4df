// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (intermediary class_3222), not the game's code.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    private final class_2985 advancements = new class_2985(this);
    public int permissionLevel;

    public class_3222(class_3218 world, String username) {
        super(world, username);
    }

    public class_3218 method_51469() { return (class_3218) world; }
    public class_2985 method_14236() { return advancements; }

    public void teleport(class_3218 to, double x, double y, double z) {
        world.entities.remove(this);
        to.entities.add(this);
        world = to;
        method_5808(x, y, z, yaw, pitch);
    }

    /** Respawns with full health at the world spawn. */
    @Override
    protected void onDeath() {
        // Respawns at once here; the game waits on the respawn screen.
        health = (float) method_5996(class_5134.field_23716).value;
        teleport(world.server.overworld, 0.5, 64, 0.5);
    }
}
