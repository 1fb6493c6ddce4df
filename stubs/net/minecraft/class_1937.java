// Stand-in for Minecraft 1.20.1's World (intermediary class_1937): stone below y = 64, air above unless set; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final class_2960 field_25179 = new class_2960("minecraft", "overworld");
    public final MinecraftServer server;
    public final class_5819 field_9229;
    public final boolean field_9236 = false;
    public final List<class_1309> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_2960 key;
    public long time;
    protected boolean raining, thundering;

    protected class_1937(MinecraftServer server, class_2960 key, long seed) {
        this.server = server;
        this.key = key;
        this.field_9229 = new class_5819(seed);
    }

    public class_2960 method_27983() { return key; }
    public boolean method_8419() { return raining; }
    public boolean method_8546() { return thundering; }
    public long method_8510() { return time; }
    public int method_8615() { return 63; }

    public boolean method_23886() {
        long timeOfDay = time % 24000L;
        return timeOfDay >= 13000L && timeOfDay < 23000L;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : (pos.y() < 64 ? class_2246.STONE : class_2246.AIR).method_9564();
    }

    /**
     * Always reports a change, unlike the game, which returns false when the state is unchanged or
     * the position is out of bounds.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        System.out.println("[block] " + pos.x() + " " + pos.y() + " " + pos.z() + " " + state);
        return true;
    }

    /** No non-air block above. */
    public boolean method_8311(class_2338 pos) {
        // The game tests for full sky light at the position instead of scanning upward for non-air
        // blocks.
        for (int y = pos.y() + 1; y < 320; y++) {
            if (!method_8320(new class_2338(pos.x(), y, pos.z())).method_26215()) return false;
        }
        return true;
    }

    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1309 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean method_8649(class_1309 entity) {
        entities.add(entity);
        System.out.printf("[spawn] %s at %.1f %.1f %.1f%n", entity.name(), entity.x, entity.y, entity.z);
        return true;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, category, volume, pitch);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // The one listener is the one player: a sound that excepts it is heard by none.
        if (except == null) sound.play(category, x, y, z, volume, pitch);
    }
}
