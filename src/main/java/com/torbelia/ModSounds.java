/*
 * Registers five sound events in the the-torbelia namespace as static finals. The first use of the
 * class runs those registrations, so register only has to be called to trigger it, and then it
 * just logs.
 */
package com.torbelia;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 DISTANT_SCREAM = registerSound("distant_scream");
    public static final class_3414 HEARTBEAT = registerSound("heartbeat");
    public static final class_3414 CAVE_GROWL = registerSound("entity.torbelia.cave_growl");
    public static final class_3414 CHASE_MUSIC = registerSound("entity.torbelia.chase_music");
    public static final class_3414 MIMIC_VILLAGER = registerSound("entity.torbelia.mimic_villager");

    private static class_3414 registerSound(String name) {
        // The same identifier is the registry key and the sound event's own id, and dotted names
        // such as entity.torbelia.cave_growl go into the path unchanged.
        class_2960 id = new class_2960("the-torbelia", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void register() {
        TheTorbelia.LOGGER.info("Registering Torbelia sounds.");
    }
}
