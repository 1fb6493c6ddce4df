// Stand-in for Minecraft 1.20.1's ServerWorld (intermediary class_3218), not the game's code.
package net.minecraft;

import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private int rainTime;

    public class_3218(MinecraftServer server, class_2960 key, long seed) {
        super(server, key, seed);
    }

    /** A rain time counts down to clear weather; zero lasts until changed. */
    public void method_27910(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.rainTime = rainTime;
        this.raining = raining;
        // Thunder needs rain here and clearTime is only printed; the game sets both flags and the
        // weather times as given.
        this.thundering = raining && thundering;
        int duration = raining ? rainTime : clearTime;
        System.out.println("[weather] " + (this.thundering ? "thunder" : raining ? "rain" : "clear") + (duration > 0 ? " for " + duration + " ticks" : ""));
    }

    public int method_14199(class_2960 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[particle] %s at %.1f %.1f %.1f count %d%n", particle, x, y, z, count);
        return count;
    }

    public void tick() {
        time++;
        if (raining && rainTime > 0 && --rainTime == 0) method_27910(0, 0, false, false);
        for (class_1309 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1309::method_31481);
    }
}
