/*
 * Holds the tunable values as public fields with defaults in one static INSTANCE, which
 * TheTorbeliaEntity reads through on each use. load writes the defaults to the file when it is
 * absent, otherwise it replaces INSTANCE with what Gson parses. On any exception, load logs the
 * error, restores the defaults and overwrites the file, while save and reset write INSTANCE out as
 * pretty-printed JSON.
 */
package com.torbelia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class TorbeliaConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, inside Fabric's config directory.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("torbelia-reborn.json");

    public boolean modEnabled = true;
    public boolean rainOnly = true;
    public boolean forceRainSometimes = true;

    // Spawning
    public int maxRainstalkersNearPlayer = 1;
    public int spawnCheckTicks = 360;
    public double rainSpawnChance = 0.32;
    public double thunderSpawnChance = 0.62;
    public int normalSpawnDistance = 72;
    public int thunderSpawnDistance = 52;

    // Presence / stalking
    public boolean presenceSystem = true;
    public int presenceGainRain = 1;
    public int presenceGainThunder = 3;
    public int presenceGainNight = 1;
    public int presenceDecayClear = 2;
    public int huntPresenceThreshold = 86;

    // Audio / atmosphere ambience
    public boolean scareMessages = true;
    public boolean distantScreams = true;
    public boolean heartbeat = true;
    public boolean fakeFootsteps = true;
    public boolean caveGrowls = true;
    public boolean chaseMusic = true;
    public boolean mimicVillagerSounds = true;
    /**
     * playStormSound floors this at 3600, so smaller values have no effect.
     */
    public int distantScreamCooldownTicks = 3600;
    public int mimicVillagerCooldownTicks = 24000;
    public int caveGrowlCooldownTicks = 12000;
    /**
     * playChaseMusic floors this at 1200, so smaller values have no effect.
     */
    public int chaseMusicCooldownTicks = 1200;

    // Environmental ambience
    public boolean lightningReveals = true;
    public boolean windowSightings = true;
    public boolean randomDoorOpening = true;
    public boolean baseFireEvents = false;

    // Rare loot / journal
    public boolean journalsEnabled = true;
    public double journalLootChance = 0.12;

    // Intensity controls
    public int ambienceCheckTicks = 200;
    public double distantScreamChance = 0.10;
    public double fakeFootstepChance = 0.20;
    public double lightningRevealChance = 0.08;
    public double windowSightingChance = 0.07;
    public double doorOpenChance = 0.11;
    public double baseFireChance = 0.025;
    public int environmentalEventRadius = 18;
    public int maxDoorsPerEvent = 3;
    public int maxFiresPerEvent = 2;
    public int minimumPresenceForFire = 72;
    public int minimumPresenceForDoors = 35;

    // Combat
    public boolean attackEnabled = true;
    /**
     * stormMode adds 0.03 and then 0.08 to stalkingSpeed in its first two phases, turning the
     * default 0.24 into 0.27 and 0.32.
     */
    public double huntingSpeed = 0.43;
    public double stalkingSpeed = 0.24;
    public double attackDamage = 8.0;
    public int stareVanishTicks = 10;
    /**
     * The hunt overlay, stormMode's last phase and canAttackNow all compare against this with >=.
     * A value at or below 400 skips the middle phase, and one at or below 700 sends the hunt
     * message before or with the second overlay.
     */
    public int huntingStartThunderTicks = 760;

    /**
     * load and reset replace the whole object, so code that holds on to an older reference keeps
     * the old values.
     */
    public static TorbeliaConfig INSTANCE = new TorbeliaConfig();

    public static void load() {
        try {
            if (Files.notExists(CONFIG_PATH)) {
                save();
                return;
            }

            String json = Files.readString(CONFIG_PATH);
            // Gson builds the object through the no-argument constructor, so keys missing from the
            // file keep their field defaults.
            TorbeliaConfig loaded = GSON.fromJson(json, TorbeliaConfig.class);

            // An empty file makes fromJson return null, and the current INSTANCE is kept.
            if (loaded != null) {
                INSTANCE = loaded;
            }
        } catch (Exception e) {
            TheTorbelia.LOGGER.error("Failed to load Torbelia Reborn config. Using defaults.", e);
            INSTANCE = new TorbeliaConfig();
            // Any parse failure overwrites the file with defaults, which discards the hand edits
            // in it.
            save();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            TheTorbelia.LOGGER.error("Failed to save Torbelia Reborn config.", e);
        }
    }

    public static void reset() {
        INSTANCE = new TorbeliaConfig();
        save();
    }
}
