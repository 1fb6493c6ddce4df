/*
 * Checks what one game start leaves behind. The loader's main entrypoint must be a TheTorbelia,
 * and the config file must equal a pretty-printed default TorbeliaConfig. Five sounds and the
 * entity type must be registered under the-torbelia, and a new entity must start with 45.0 for
 * attribute field_23716.
 */
package com.torbelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartupTest extends GameTest {
    @Test
    void theLoaderRunsTheModFromItsModJson() throws Exception {
        assertInstanceOf(TheTorbelia.class, FabricLoader.getInstance().entrypoints.get("main").get(0));
        // The file is compared as text with Gson's pretty output, so field order and formatting
        // both count.
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new TorbeliaConfig()),
                Files.readString(Path.of(GAME_DIR, "config/torbelia-reborn.json")));
        for (String sound : List.of("distant_scream", "heartbeat", "entity.torbelia.cave_growl", "entity.torbelia.chase_music", "entity.torbelia.mimic_villager")) {
            assertTrue(class_7923.field_41172.entries.containsKey(new class_2960("the-torbelia", sound)), sound);
        }
        assertSame(ModEntities.THE_TORBELIA, class_7923.field_41177.entries.get(new class_2960("the-torbelia", "the_torbelia")));
        assertEquals(45.0, ModEntities.THE_TORBELIA.method_5883(server.overworld).method_5996(class_5134.field_23716).value);
    }
}
