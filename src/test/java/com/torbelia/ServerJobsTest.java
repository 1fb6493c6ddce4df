/*
 * Drives the server side through console lines and checks the printed events and the config file
 * on disk. Tests tick in exact counts to pin down when each check fires, and they set chances to
 * 1.0 so that outcomes turn only on timing, caps and conditions. restart with a seed gives a fresh
 * world inside one test, while config changes last until GameTest resets them after the test.
 */
package com.torbelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameTest {
    static final Path CONFIG = Path.of(GAME_DIR, "config/torbelia-reborn.json");
    final TorbeliaConfig config = TorbeliaConfig.INSTANCE;

    /**
     * Parses the file as stored, so assertions see what was persisted rather than the live
     * INSTANCE.
     */
    static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    @Test
    void forcedWeatherRollsOnlyWhenADayBegins() throws Exception {
        // Time 1000 plus 2000 ticks stays inside the first 24000-tick day, so no roll may happen.
        assertFalse(run("time 1000", "tick 2000").contains("[weather]"));
        Set<String> forced = new HashSet<>();
        int days = 0;
        for (int day = 1; day <= 40; day++) {
            // Each day is entered from one tick short of its boundary (day 1 from 23999), so the
            // single tick crosses into it and gives exactly one roll.
            String out = run("time " + (day * 24000L - 1), "tick 1");
            if (out.contains("[weather]")) days++;
            out.lines().filter(line -> line.startsWith("[weather]")).forEach(forced::add);
        }
        assertEquals(Set.of("[weather] rain for 16000 ticks", "[weather] thunder for 12000 ticks"), forced);
        // These are loose bounds on a random roll: forced weather on more than 12 and fewer than
        // 32 of 40 days.
        assertTrue(days > 12 && days < 32, "days with forced weather: " + days);
    }

    @Test
    void presenceGainsInStormsAndNightsDecaysInClearWeatherAndStaysWithinBounds() {
        // Thunder adds 40 over 10 ticks, and 30 more at that rate would reach 160, so 100 shows
        // the upper bound.
        run("weather thunder", "tick 10");
        assertEquals(40, TheTorbelia.getPresence(player));
        run("tick 30");
        assertEquals(100, TheTorbelia.getPresence(player));
        // Clear daytime takes 20 off in 10 ticks, while at time 13000 the same 10 ticks take only
        // 10.
        run("weather clear", "tick 10");
        assertEquals(80, TheTorbelia.getPresence(player));
        run("time 13000", "tick 10");
        assertEquals(70, TheTorbelia.getPresence(player));
        config.presenceSystem = false;
        // With presenceSystem off, the command reports 50% although presence last stood at 70.
        assertTrue(run("tick 1", "/torbelia").contains("[chat] Torbelia Presence: 50%."));
    }

    @Test
    void torbeliasSpawnInRainAtEachCheckInTheRingAroundTheConfiguredDistance() throws Exception {
        config.rainSpawnChance = 1.0;
        config.thunderSpawnChance = 1.0;
        // 360 clear ticks and then 359 rainy ones bring nothing, and the 720th tick of the run
        // spawns one.
        assertFalse(run("tick 360").contains("[spawn]"));
        assertFalse(run("weather rain", "tick 359").contains("[spawn]"));
        assertTrue(run("tick 1").contains("[spawn] The Torbelia"));
        TheTorbeliaEntity torbelia = server.overworld.method_8390(TheTorbeliaEntity.class, player.method_5829().method_1014(200), e -> true).get(0);
        // In rain, method_5739 to the player must lie between 60 and 88.
        assertTrue(torbelia.method_5739(player) >= 60 && torbelia.method_5739(player) <= 88);

        restart(2);
        String thunder = run("weather thunder", "tick 360");
        assertTrue(thunder.contains("[spawn] The Torbelia"));
        TheTorbeliaEntity stormBorn = server.overworld.method_8390(TheTorbeliaEntity.class, player.method_5829().method_1014(200), e -> true).get(0);
        // Thunder shifts the ring to 40 to 68: the same 28-block width, 20 blocks nearer.
        assertTrue(stormBorn.method_5739(player) >= 40 && stormBorn.method_5739(player) <= 68);

        // Each game mode gets a fresh world and 720 rainy ticks, and still nothing may spawn.
        for (String mode : new String[] {"creative", "spectator"}) {
            restart(3);
            assertFalse(run("gamemode " + mode, "weather rain", "tick 720").contains("[spawn]"));
        }
        restart(4);
        // With rainOnly off, weather is no longer a reason, so only the nether itself keeps these
        // 720 ticks free of spawns.
        config.rainOnly = false;
        assertFalse(run("tp 0.5 64 0.5 nether", "tick 720").contains("[spawn]"));
    }

    @Test
    void ambiencePlaysTheModsSoundsAtEachCheckWithTheirCooldowns() {
        config.spawnCheckTicks = 1_000_000;
        config.distantScreamChance = 1.0;
        config.fakeFootstepChance = 1.0;
        // Ambience runs on a 200-tick period: nothing at 199, and all three above-ground sounds at
        // 200.
        String above = run("weather rain", "tick 199");
        assertFalse(above.contains("[sound]"));
        above = run("tick 1");
        assertTrue(above.contains("[sound] the-torbelia:distant_scream hostile"));
        assertTrue(above.contains("[sound] the-torbelia:entity.torbelia.mimic_villager hostile"));
        assertTrue(above.contains("[sound] minecraft:field_14774 hostile"));
        assertFalse(above.contains("cave_growl"));

        // At y 40 the above-ground sounds stop, and over 2000 ticks at chance 1.0 the cave growl
        // plays just once, held back by its cooldown.
        String below = run("tp 0.5 40 0.5", "tick 2000");
        assertFalse(below.contains("distant_scream"));
        assertFalse(below.contains("mimic_villager"));
        assertEquals(1, count(below, "[sound] the-torbelia:entity.torbelia.cave_growl hostile"));
        assertTrue(below.contains("[sound] the-torbelia:heartbeat hostile at 0.5 40.0 0.5"));
        // The sounds played above and below must all be registered.
        assertFalse((above + below).contains("Unable to play unknown soundEvent"));
    }

    @Test
    void thunderRevealsAndTapsOnGlassNearThePlayer() {
        config.spawnCheckTicks = 1_000_000;
        config.lightningRevealChance = 1.0;
        config.windowSightingChance = 1.0;
        // Radius 1 limits the events to the 3 by 3 blocks around the player, which the next line
        // turns to glass at y 65.
        config.environmentalEventRadius = 1;
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) run("block " + x + " 65 " + z + " minecraft:glass");
        String out = run("weather thunder", "tick 200");
        assertTrue(out.contains("[particle] minecraft:flash"));
        assertTrue(out.contains("[advancement] Player has made the advancement [The Watcher]"));
        // The tap sound must sit at a block center at height 65.5; the pattern accepts x and z of
        // 0.5, 1.5 and their negatives.
        assertTrue(Pattern.compile("\\[sound\\] minecraft:field_14583 hostile at -?[01]\\.5 65\\.5 -?[01]\\.5").matcher(out).find(), out);
        assertTrue(out.contains("[actionbar] Something tapped the window."));
        assertTrue(out.contains("[advancement] Player has made the advancement [Don't Look Outside]"));
    }

    @Test
    void doorsOpenAboveTheirPresenceAndFiresStartInThunderUpToTheirCaps() throws Exception {
        config.spawnCheckTicks = 1_000_000;
        config.doorOpenChance = 1.0;
        // Presence never exceeds 100, so 101 keeps every door shut whatever the chance rolls.
        config.minimumPresenceForDoors = 101;
        // Doors fill a 7 by 7 area at heights 64 to 68, leaving the player's own column clear.
        for (class_2338 pos : class_2338.method_10097(new class_2338(-3, 64, -3), new class_2338(3, 68, 3))) {
            if (pos.x() != 0 || pos.z() != 0) server.overworld.method_8652(pos, class_2246.OAK_DOOR.method_9564(), 3);
        }
        assertFalse(run("weather rain", "tick 200").contains("open=true"));
        config.minimumPresenceForDoors = 0;
        // With chance 1.0 and far more doors in reach, only 3 open within 200 ticks, which shows a
        // cap.
        assertEquals(3, count(run("tick 200"), "minecraft:oak_door[open=true]"));

        restart(5);
        config.baseFireChance = 1.0;
        config.doorOpenChance = 0.0;
        // baseFireEvents is off by default, as the status line shows, so chance 1.0 alone lights
        // nothing.
        assertFalse(run("weather thunder", "tick 200").contains("minecraft:fire"));
        config.baseFireEvents = true;
        String burning = run("tick 200");
        // 200 thundering ticks at chance 1.0 still yield just 2 fires, the fire cap.
        assertEquals(2, count(burning, "minecraft:fire"));
        assertTrue(burning.contains("[actionbar] The storm left something burning nearby."));
    }

    @Test
    void configCommandShowsStatusAndChangesSettingsOnlyForOperators() throws Exception {
        String status = run("/rainstalkerconfig");
        assertTrue(status.contains("[chat] Doors: true | Fires: false | Attack: true"));
        assertTrue(status.contains("[chat] Spawn chance rain/thunder: 0.32 / 0.62"));
        // Without operator rights, the dispatcher treats each guarded subcommand as absent, and
        // nothing is saved.
        for (String change : new String[] {"reset", "fires on", "doors off", "journals off", "hardcore on"}) {
            assertTrue(run("/rainstalkerconfig " + change).contains("Unknown or incomplete command"), change);
        }
        assertFalse(savedConfig().get("baseFireEvents").getAsBoolean());

        run("op 2", "/rainstalkerconfig fires on", "/rainstalkerconfig doors off", "/rainstalkerconfig journals off");
        JsonObject saved = savedConfig();
        assertTrue(saved.get("baseFireEvents").getAsBoolean());
        assertFalse(saved.get("randomDoorOpening").getAsBoolean());
        assertFalse(saved.get("journalsEnabled").getAsBoolean());
        // Hardcore raises thunderSpawnChance to 0.85 and turns door opening back on, undoing the
        // earlier doors off.
        assertTrue(run("/rainstalkerconfig hardcore on").contains("[chat] Hardcore Torbelia mode: true"));
        assertEquals(0.85, savedConfig().get("thunderSpawnChance").getAsDouble());
        assertTrue(savedConfig().get("randomDoorOpening").getAsBoolean());
        run("/rainstalkerconfig reset");
        assertEquals(0.62, savedConfig().get("thunderSpawnChance").getAsDouble());
        assertTrue(savedConfig().get("journalsEnabled").getAsBoolean());
    }

    @Test
    void configFileIsReloadedAndABrokenOneIsReplacedByTheDefaults() throws Exception {
        // A file that names one key keeps the defaults for the rest, as thunderSpawnChance at 0.62
        // shows.
        Files.writeString(CONFIG, "{\"rainSpawnChance\": 0.9}");
        assertTrue(run("/rainstalkerconfig reload").contains("[chat] Torbelia Reborn config reloaded."));
        assertEquals(0.9, TorbeliaConfig.INSTANCE.rainSpawnChance);
        assertEquals(0.62, TorbeliaConfig.INSTANCE.thunderSpawnChance);

        // An empty file changes nothing: the 0.9 from the previous reload stays.
        Files.writeString(CONFIG, "");
        run("/rainstalkerconfig reload");
        assertEquals(0.9, TorbeliaConfig.INSTANCE.rainSpawnChance);

        // Unparseable JSON falls back to the defaults in memory and writes them over the broken
        // file.
        Files.writeString(CONFIG, "{ not json");
        run("/rainstalkerconfig reload");
        assertEquals(0.32, TorbeliaConfig.INSTANCE.rainSpawnChance);
        assertEquals(0.32, savedConfig().get("rainSpawnChance").getAsDouble());
    }

    @Test
    void journalCommandGivesABookHoldingItsPage() {
        String out = run("/rainstalkerjournal", "inventory");
        Matcher title = Pattern.compile("\\[inventory\\] 0: minecraft:written_book \"Torbelia Journal (\\d+)\"").matcher(out);
        assertTrue(title.find(), out);
        // The number in the title must also appear as "Journal Page N" in the book's method_7969
        // text, followed by a backslash and n.
        assertTrue(player.method_31548().method_5438(0).method_7969().toString().contains("Journal Page " + title.group(1) + "\\n"));
        assertTrue(out.contains("[advancement] Player has made the advancement [Journal Keeper]"));
        assertTrue(out.contains("[chat] A soaked journal page appears in your inventory."));
    }

    @Test
    void spawnCommandNeedsOperatorsAndBringsATorbeliaClose() {
        assertTrue(run("/spawnrainstalker").contains("Unknown or incomplete command"));
        String out = run("op 2", "/spawnrainstalker");
        TheTorbeliaEntity torbelia = server.overworld.method_8390(TheTorbeliaEntity.class, player.method_5829().method_1014(20), e -> true).get(0);
        assertTrue(torbelia.method_5739(player) >= 8 && torbelia.method_5739(player) <= 14);
        assertTrue(out.contains("[chat] The Torbelia has entered the world..."));
        assertTrue(out.contains("[advancement] Player has made the advancement [The Watcher]"));
    }

    @Test
    void journalPagesAreAddedOnlyToTheListedBuiltInChests() throws Exception {
        // Set before restart(6) and kept through it, since the config is reset only when the test
        // ends.
        config.journalLootChance = 1.0;
        restart(6);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            // Seed 6 fixes the rolls, and 60 loots must give more than six distinct page numbers,
            // all from 1 to 12.
            Matcher page = Pattern.compile("Torbelia Journal (\\d+)").matcher(run("loot minecraft:chests/village/village_temple"));
            assertTrue(page.find());
            titles.add(page.group(1));
        }
        assertTrue(titles.size() > 6 && titles.stream().allMatch(n -> Integer.parseInt(n) >= 1 && Integer.parseInt(n) <= 12), titles.toString());
        assertFalse(run("loot minecraft:chests/simple_dungeon").contains("written_book"));

        // The listeners are called by hand with source DATA_PACK, which isBuiltin rejects, so even
        // at chance 1.0 the replaced table must stay empty.
        class_52 replaced = new class_52();
        LootTableEvents.MODIFY.listeners.forEach(listener -> listener.modifyLootTable(null, null,
                new class_2960("minecraft", "chests/woodland_mansion"), replaced, LootTableSource.DATA_PACK));
        assertTrue(replaced.generate(server.overworld.field_9229).isEmpty());

        config.journalsEnabled = false;
        restart(6);
        assertFalse(run("loot minecraft:chests/stronghold_library").contains("written_book"));
    }

    @Test
    void aJournalFoundInAChestGrantsJournalKeeper() throws Exception {
        config.journalLootChance = 1.0;
        restart(7);
        // Journal Keeper comes on the tick after the loot, not when the book is generated.
        assertFalse(run("loot minecraft:chests/abandoned_mineshaft").contains("[advancement]"));
        assertTrue(run("tick 1").contains("[advancement] Player has made the advancement [Journal Keeper]"));
    }

    @Test
    void inRainItKeepsItsDistanceHarmlesslyAndLeavesWithTheRain() {
        config.spawnCheckTicks = 1_000_000;
        // Placed 80 blocks out, it must stand 32 to 50 away after one rain tick.
        TheTorbeliaEntity torbelia = torbeliaAt(80.5, 0.5);
        run("look 0.5 0 0.5", "weather rain", "tick 1");
        assertTrue(torbelia.method_5739(player) >= 32 && torbelia.method_5739(player) <= 50, "at " + torbelia.method_5739(player));
        // 300 rainy ticks leave it without a target, with attribute field_23721 at 0.0 and the
        // player at the full 20 health.
        run("tick 300");
        assertNull(torbelia.method_5968());
        assertEquals(0.0, torbelia.method_5996(class_5134.field_23721).value);
        assertEquals(20.0f, player.health);

        // It stays through 100 clear ticks and is removed on the 101st, which grants Storm
        // Survivor.
        assertFalse(run("weather clear", "tick 100").contains("[removed]"));
        String gone = run("tick 1");
        assertTrue(gone.contains("[removed] The Torbelia"));
        assertTrue(gone.contains("[advancement] Player has made the advancement [Storm Survivor]"));

        TheTorbeliaEntity lost = ModEntities.THE_TORBELIA.method_5883(server.nether);
        server.nether.method_8649(lost);
        run("tick 1");
        assertTrue(lost.method_31481());
    }

    @Test
    void beforeItHuntsItVanishesWhenApproachedOrStaredAt() {
        config.spawnCheckTicks = 1_000_000;
        torbeliaAt(10.5, 0.5);
        String close = run("weather rain", "look 0.5 0 0.5", "tick 1");
        assertTrue(close.contains("[advancement] Player has made the advancement [Too Close]"));
        assertTrue(close.contains("[actionbar] It vanishes into the rain."));
        assertTrue(close.contains("[sound] the-torbelia:distant_scream hostile"));
        assertTrue(close.contains("[removed] The Torbelia"));

        TheTorbeliaEntity watched = torbeliaAt(0.5, 30.5);
        // At 30 blocks it survives 40 unwatched ticks and 10 ticks of being looked at, then goes
        // on the 11th.
        assertFalse(run("tick 40").contains("[removed]"));
        assertFalse(run("look 0.5 66 30.5", "tick 10").contains("[removed]"));
        assertTrue(run("tick 1").contains("[actionbar] It disappears into the rain."));
        assertTrue(watched.method_31481());

        torbeliaAt(0.5, 30.5);
        // While the player looks down at their own column, 3000 more rainy ticks bring the eye
        // sighting and The Watcher.
        String eyes = run("look 0.5 0 0.5", "tick 3000");
        assertTrue(eyes.contains("[actionbar] Two pale eyes flicker somewhere in the rain."));
        assertTrue(eyes.contains("[advancement] Player has made the advancement [The Watcher]"));
    }

    @Test
    void sustainedThunderWarnsThenItHuntsAndAKillEndsTheStorm() {
        config.spawnCheckTicks = 1_000_000;
        TheTorbeliaEntity torbelia = torbeliaAt(0.5, 30.5);
        // The warning comes on thunder tick 400, not 399.
        assertFalse(run("look 0.5 0 0.5", "weather thunder", "tick 399").contains("[actionbar] The rain feels wrong."));
        assertTrue(run("tick 1").contains("[actionbar] The rain feels wrong."));
        // Ticks 401 to 700 bring the closer warning and Heartbeat but no title yet, so the hunt
        // starts within ticks 701 to 760.
        String closer = run("tick 300");
        assertTrue(closer.contains("[actionbar] It is getting closer."));
        assertTrue(closer.contains("[advancement] Player has made the advancement [Heartbeat]"));
        assertFalse(closer.contains("[title]"));
        String hunt = run("tick 60");
        assertTrue(hunt.contains("[title] RUN."));
        assertTrue(hunt.contains("[sound] the-torbelia:entity.torbelia.chase_music music"));
        assertSame(player, torbelia.method_5968());
        assertEquals(0.43, torbelia.method_5996(class_5134.field_23719).value);

        String chase = "";
        // Ticks one at a time, up to 200, until the first hit, which must take exactly 8 of the 20
        // health.
        for (int i = 0; i < 200 && player.health == 20.0f; i++) chase = run("tick 1");
        assertEquals(12.0f, player.health);
        // The kill sets clear weather for 6000 ticks and removes the Torbelia.
        String kill = run("tick 100");
        assertTrue(kill.contains("[death] Player was slain by The Torbelia"));
        assertTrue(kill.contains("[weather] clear for 6000 ticks"));
        assertTrue(torbelia.method_31481());
    }

    @Test
    void theSpawnCapCountsTheTorbeliasAlreadyNear() {
        // Checks every 20 ticks at chance 1.0 give 20 chances in 400 ticks, yet only 2 Torbelias
        // may stand near.
        config.maxRainstalkersNearPlayer = 2;
        config.rainSpawnChance = 1.0;
        config.spawnCheckTicks = 20;
        run("look 0.5 0 0.5", "weather rain", "tick 400");
        assertEquals(2, server.overworld.method_8390(TheTorbeliaEntity.class, player.method_5829().method_1014(150), e -> true).size());
    }

    @Test
    void aForcedSpawnAtNegativeCoordinatesStandsInTheColumnItChecked() {
        printed(() -> {
            // Stone fills columns with even x and leaves odd ones open; pos.x() % 2 is 0 for -216
            // but -1 for -215, since Java's remainder keeps the sign, so only the comparison with
            // 0 splits them.
            for (class_2338 pos : class_2338.method_10097(new class_2338(-216, 64, -216), new class_2338(-184, 78, -184))) {
                if (pos.x() % 2 == 0) server.overworld.method_8652(pos, class_2246.STONE.method_9564(), 3);
            }
        });
        // Negative coordinates matter because (int) -199.5 is -199, an open column, while
        // Math.floor gives -200, a stone one.
        for (int i = 0; i < 20; i++) run("tp -199.5 64 -199.5", "op 2", "/spawnrainstalker");
        for (TheTorbeliaEntity torbelia : server.overworld.method_8390(TheTorbeliaEntity.class, player.method_5829().method_1014(20), e -> true)) {
            class_2338 feet = torbelia.method_24515();
            assertTrue(server.overworld.method_8320(feet.method_10074()).method_26212(server.overworld, feet.method_10074()));
            assertTrue(server.overworld.method_8320(feet).method_26215() && server.overworld.method_8320(feet.method_10084()).method_26215(), "inside terrain at " + feet);
        }
    }
}
