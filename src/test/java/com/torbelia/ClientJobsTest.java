/*
 * Checks client-side results through the console game that GameTest starts. The rendered layers
 * must swap the eyes texture once the Torbelia hunts, the model's body pose must follow a fixed
 * priority of states, and the settings screen must page, step and save. Each check drives the game
 * only by console lines or direct calls and then reads the printed lines or fields.
 */
package com.torbelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torbelia.client.TheTorbeliaClient;
import com.torbelia.client.model.TheTorbeliaModel;

import net.minecraft.class_5617;
import net.minecraft.class_630;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {
    @Test
    void theEyesSwitchToTheHuntTextureOnceItHunts() {
        // Pushes the spawn check beyond the ticks this test runs, so the placed Torbelia is the
        // only one rendered.
        TorbeliaConfig.INSTANCE.spawnCheckTicks = 1_000_000;
        // With hunting due after 2 thunder ticks, the first tick still shows stalking and the
        // second switches to the hunt texture.
        TorbeliaConfig.INSTANCE.huntingStartThunderTicks = 2;
        torbeliaAt(0.5, 30.5);
        String stalking = run("look 0.5 0 0.5", "weather thunder", "tick 1", "render");
        // Each render prints two layers with the same 27 cuboids: the base cutout texture and the
        // eyes layer.
        assertTrue(stalking.contains("[render] The Torbelia entity_cutout_no_cull the-torbelia:textures/entity/torbelia.png present, 27 cuboids"));
        assertTrue(stalking.contains("[render] The Torbelia eyes the-torbelia:textures/entity/torbelia_eyes.png present, 27 cuboids"));
        String hunting = run("tick 1", "render");
        assertTrue(hunting.contains("[render] The Torbelia eyes the-torbelia:textures/entity/torbelia_hunt_eyes.png present, 27 cuboids"));
        // The old eyes texture must be gone, not merely joined by the hunt one.
        assertFalse(hunting.contains("torbelia_eyes.png"));
    }

    @Test
    void theModelAppliesOneActionLayerAttackOverHuntingOverWalkingOverStalking() {
        class_630 root = new class_5617.class_5618().method_32167(TheTorbeliaClient.TORBELIA_LAYER);
        TheTorbeliaModel model = new TheTorbeliaModel(root);
        class_630 body = root.method_32086("body");
        TheTorbeliaEntity torbelia = torbeliaAt(0.5, 30.5);

        // The expected body.field_3654 for each state, in rising priority: a zero second argument
        // gives -0.14, then 0.5 gives -0.07, a target set through method_5980 gives -0.31, and a
        // nonzero field_6251 gives -0.55.
        model.method_2819(torbelia, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        assertEquals(-0.14f, body.field_3654, 1.0e-5f);
        model.method_2819(torbelia, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f);
        assertEquals(-0.07f, body.field_3654, 1.0e-5f);
        torbelia.method_5980(player);
        model.method_2819(torbelia, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f);
        assertEquals(-0.31f, body.field_3654, 1.0e-5f);
        torbelia.field_6251 = 0.5f;
        model.method_2819(torbelia, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f);
        assertEquals(-0.55f, body.field_3654, 1.0e-5f);
        // The attack pose still leaves field_3656 at 24 and field_3655 at -2.
        assertEquals(24.0f - 0.0f, body.field_3656, 1.0e-5f);
        assertEquals(-2.0f, body.field_3655, 1.0e-5f);
    }

    @Test
    void theSettingsScreenCyclesPagesStepsWithinBoundsAndSavesOnClose() throws Exception {
        // Row 0 is the page cycler, shown as "< Main >" on the first page.
        String main = run("modmenu");
        assertTrue(main.contains("[screen] The Torbelia Settings"));
        assertTrue(main.contains("[screen] 0: < Main >"));
        // A toggle reaches the file at once, as the saved false shows.
        assertTrue(run("click 1").contains("[screen] 1: Mod Enabled: OFF"));
        assertFalse(ServerJobsTest.savedConfig().get("modEnabled").getAsBoolean());

        assertTrue(run("click 0").contains("[screen] 0: < Sounds >"));
        // On the Sounds page, row 7 leaves the cooldown at 3600 and row 9 steps it to 4200, which
        // is saved straight away.
        assertTrue(run("click 7").contains("[screen] 8: Scream Cooldown Ticks: 3600"));
        assertTrue(run("click 9").contains("[screen] 8: Scream Cooldown Ticks: 4200"));
        assertEquals(4200, ServerJobsTest.savedConfig().get("distantScreamCooldownTicks").getAsInt());
        // One click reached Sounds and three more return to Main, so the cycle holds four pages.
        assertTrue(run("click 0", "click 0", "click 0").contains("[screen] 0: < Main >"));

        // Row 7 on Main restores the defaults: Mod Enabled back on and the cooldown back to 3600
        // in the file.
        assertTrue(run("click 7").contains("[screen] 1: Mod Enabled: ON"));
        assertEquals(3600, ServerJobsTest.savedConfig().get("distantScreamCooldownTicks").getAsInt());
        // Set directly on the config, so only the save on close can put 0.5 into the file.
        TorbeliaConfig.INSTANCE.rainSpawnChance = 0.5;
        assertTrue(run("esc").contains("[screen] closed"));
        assertEquals(0.5, ServerJobsTest.savedConfig().get("rainSpawnChance").getAsDouble());
    }
}
