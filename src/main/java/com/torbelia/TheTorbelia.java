/*
 * Registers a Fabric mod that builds a rain-driven horror layer on the overworld. At startup it
 * loads the config, registers sounds, entities and journal loot, then hooks server ticks and chat
 * commands. Each tick it may force weather, raises or decays a per-player presence score (0–100),
 * checks inventories for journal books, and on throttled ticks rolls spawn and ambience events.
 * Presence feeds nearly every probability, so higher presence means more spawns, sounds, door
 * openings and fires. Presence and cooldown state sit in static maps keyed by player UUID, held in
 * memory only.
 */
package com.torbelia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_159;
import net.minecraft.class_161;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_219;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every member is static, so all players on the server share one copy of the maps below and
 * TorbeliaConfig.INSTANCE is read fresh on each use.
 */
public class TheTorbelia implements ModInitializer {
    public static final String MOD_ID = "torbelia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Presence score per player UUID, kept within 0..100 by updatePresence; a player with no entry
     * reads as 0 through getPresence.
     */
    private static final Map<UUID, Integer> PRESENCE = new HashMap<>();
    /**
     * World time of each player's last distant scream, used for cooldowns; a missing entry
     * defaults to -999999 so the first check always passes once world time is non-negative.
     */
    private static final Map<UUID, Long> LAST_DISTANT_SCREAM_TICK = new HashMap<>();
    private static final Map<UUID, Long> LAST_MIMIC_VILLAGER_TICK = new HashMap<>();
    private static final Map<UUID, Long> LAST_CAVE_GROWL_TICK = new HashMap<>();

    /**
     * Page texts; an index into this array is also the journal number minus one, and its length
     * sets both the loot entry count and the /rainstalkerjournal random range.
     */
    private static final String[] JOURNAL_PAGES = new String[] {
        "Journal Page 1\n\nThe rain started three nights ago. Something has been standing beyond the trees ever since.",
        "Journal Page 2\n\nI saw it tonight. Taller than any man I have ever known. When lightning flashed, it was gone.",
        "Journal Page 3\n\nThe villagers refuse to leave their homes after sunset. They say the rain brings it closer.",
        "Journal Page 4\n\nI heard breathing outside my window. I looked. Nothing was there. The glass was wet on the inside.",
        "Journal Page 5\n\nThe footprints stopped at my front door. They never left. I checked again in the morning. They were still there.",
        "Journal Page 6\n\nEvery time I hear the heartbeat, something bad follows. The animals hear it too. They hide before I do.",
        "Journal Page 7\n\nI barricaded my cabin before the storm. This morning the door was open, and nothing inside had been touched.",
        "Journal Page 8\n\nIt does not always attack. Sometimes it simply watches, as if waiting for me to notice it first.",
        "Journal Page 9\n\nI heard a villager calling from the forest. There are no villages near this place. I did not answer.",
        "Journal Page 10\n\nThe rain stopped today. For the first time in weeks, I felt safe. Tonight, the rain returned.",
        "Journal Page 11\n\nI finally saw its eyes. They were not angry at first. They were curious. That was worse.",
        "Journal Page 12\n\nIf you are reading this, listen carefully. Do not follow the voice. Do not answer the knocking. Do not look out the window for too long. It already knows where you are."
    };

    /**
     * Only these vanilla chest tables receive the journal pool; the list is matched by exact
     * identifier equality.
     */
    private static final class_2960[] JOURNAL_LOOT_TABLES = new class_2960[] {
        new class_2960("minecraft", "chests/village/village_plains_house"),
        new class_2960("minecraft", "chests/village/village_taiga_house"),
        new class_2960("minecraft", "chests/village/village_savanna_house"),
        new class_2960("minecraft", "chests/village/village_snowy_house"),
        new class_2960("minecraft", "chests/village/village_desert_house"),
        new class_2960("minecraft", "chests/village/village_cartographer"),
        new class_2960("minecraft", "chests/village/village_temple"),
        new class_2960("minecraft", "chests/abandoned_mineshaft"),
        new class_2960("minecraft", "chests/stronghold_library"),
        new class_2960("minecraft", "chests/woodland_mansion")
    };

    /**
     * Order matters: the config must load before registerJournalLoot and the tick handlers, which
     * all read TorbeliaConfig.INSTANCE.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("The Torbelia Reborn has awakened.");
        TorbeliaConfig.load();
        ModSounds.register();
        ModEntities.register();
        registerJournalLoot();

        // Every player who joins gets the config hint, whether or not modEnabled is set.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            handler.method_32311().method_7353(class_2561.method_43470("§8The rain feels wrong... §7Use /rainstalkerconfig for settings."), false);
        });

        // First tick handler: weather forcing, run once per world per tick and limited to the
        // world whose key equals class_1937.field_25179.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            TorbeliaConfig config = TorbeliaConfig.INSTANCE;
            if (!config.modEnabled) return;

            for (class_3218 serverWorld : server.method_3738()) {
                if (!serverWorld.method_27983().equals(class_1937.field_25179)) continue;
                // Fires only on ticks where world time is an exact multiple of 24000, with a 55%
                // roll; thunder then comes on 38% of those, so about 0.55 × 0.38 ≈ 21% of cycles
                // start a thunderstorm, lasting 12000 ticks, against 16000 ticks of plain rain.
                if (config.forceRainSometimes && serverWorld.method_8510() % 24000L == 0L && serverWorld.field_9229.method_43057() < 0.55f) {
                    boolean thunder = serverWorld.field_9229.method_43057() < 0.38f;
                    int rainTime = thunder ? 12000 : 16000;
                    serverWorld.method_27910(0, rainTime, true, thunder);
                }
            }
        });

        // Second tick handler: per-player work, skipping players outside the same world key as the
        // weather handler.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            TorbeliaConfig config = TorbeliaConfig.INSTANCE;
            if (!config.modEnabled) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                class_3218 world = player.method_51469();
                if (!world.method_27983().equals(class_1937.field_25179)) continue;

                // Presence and journal checks run before the rainOnly filter, so presence keeps
                // decaying and journals still count in clear weather even when spawns and ambience
                // are held back.
                updatePresence(player, world, config);
                checkJournalAdvancements(player);
                if (config.rainOnly && !world.method_8419()) continue;

                // Spawn and ambience rolls are gated by the player's own field_6012 counter, with
                // floors of 20 and 40 ticks; a spawnCheckTicks of 5 still checks only every 20
                // ticks.
                if (player.field_6012 % Math.max(20, config.spawnCheckTicks) == 0) {
                    trySpawnTorbelia(player, world, config);
                }
                if (player.field_6012 % Math.max(40, config.ambienceCheckTicks) == 0) {
                    runAmbienceAndEvents(player, world, config);
                }
            }
        });

        // Commands: /torbelia reports presence, /rainstalkerconfig views or edits settings,
        // /rainstalkerjournal hands out a random page, /spawnrainstalker forces a spawn.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("torbelia")
                .executes(context -> {
                    int presence = getPresence(context.getSource().method_9207());
                    context.getSource().method_9226(() -> class_2561.method_43470("§8Torbelia Presence: §c" + presence + "%§8. Use /rainstalkerconfig for settings."), false);
                    return 1;
                }));

            // The bare command and reload carry no requires check; reset and every on/off toggle
            // pass method_9259(2) first.
            dispatcher.register(class_2170.method_9247("rainstalkerconfig")
                .executes(context -> sendConfigStatus(context.getSource()))
                .then(class_2170.method_9247("reload").executes(context -> {
                    TorbeliaConfig.load();
                    context.getSource().method_9226(() -> class_2561.method_43470("§7Torbelia Reborn config reloaded."), false);
                    return 1;
                }))
                .then(class_2170.method_9247("reset").requires(source -> source.method_9259(2)).executes(context -> {
                    TorbeliaConfig.reset();
                    context.getSource().method_9226(() -> class_2561.method_43470("§7Torbelia Reborn config reset to maxed scary defaults."), false);
                    return 1;
                }))
                .then(class_2170.method_9247("fires").then(class_2170.method_9247("on").requires(source -> source.method_9259(2)).executes(context -> setFires(context.getSource(), true)))
                    .then(class_2170.method_9247("off").requires(source -> source.method_9259(2)).executes(context -> setFires(context.getSource(), false))))
                .then(class_2170.method_9247("doors").then(class_2170.method_9247("on").requires(source -> source.method_9259(2)).executes(context -> setDoors(context.getSource(), true)))
                    .then(class_2170.method_9247("off").requires(source -> source.method_9259(2)).executes(context -> setDoors(context.getSource(), false))))
                .then(class_2170.method_9247("journals").then(class_2170.method_9247("on").requires(source -> source.method_9259(2)).executes(context -> setJournals(context.getSource(), true)))
                    .then(class_2170.method_9247("off").requires(source -> source.method_9259(2)).executes(context -> setJournals(context.getSource(), false))))
                .then(class_2170.method_9247("hardcore").then(class_2170.method_9247("on").requires(source -> source.method_9259(2)).executes(context -> setHardcore(context.getSource(), true)))
                    .then(class_2170.method_9247("off").requires(source -> source.method_9259(2)).executes(context -> setHardcore(context.getSource(), false)))));

            // method_43048 with the page count picks an index 0..11, so any of the twelve pages
            // can be given.
            dispatcher.register(class_2170.method_9247("rainstalkerjournal").executes(context -> {
                class_3222 player = context.getSource().method_9207();
                class_1799 book = createJournalPage(player.method_6051().method_43048(JOURNAL_PAGES.length));
                // If the book cannot be inserted, the command returns 0 and grants no advancement.
                if (!player.method_31548().method_7394(book)) {
                    context.getSource().method_9213(class_2561.method_43470("Your inventory is full."));
                    return 0;
                }
                grantAdvancement(player, "journal_keeper");
                context.getSource().method_9226(() -> class_2561.method_43470("§8A soaked journal page appears in your inventory."), false);
                return 1;
            }));

            // Uses a close ring of 8–14 blocks and forced=true, so the watched message shows even
            // with scareMessages off; the_watcher is granted even if no spawn spot was found.
            dispatcher.register(class_2170.method_9247("spawnrainstalker").requires(source -> source.method_9259(2)).executes(context -> {
                class_3222 player = context.getSource().method_9207();
                spawnTorbeliaNear(player, player.method_51469(), 8, 14, true);
                grantAdvancement(player, "the_watcher");
                context.getSource().method_9226(() -> class_2561.method_43470("§7The Torbelia has entered the world..."), false);
                return 1;
            }));
        });
    }

    /**
     * journalsEnabled and journalLootChance are read when tables are built through
     * LootTableEvents.MODIFY, not when a chest is opened, so toggling journals only affects tables
     * built afterwards.
     */
    private static void registerJournalLoot() {
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            TorbeliaConfig config = TorbeliaConfig.INSTANCE;
            if (!config.journalsEnabled) return;
            // Non-builtin tables, such as data pack replacements, are left untouched.
            if (!source.isBuiltin()) return;

            boolean allowed = false;
            for (class_2960 tableId : JOURNAL_LOOT_TABLES) {
                if (tableId.equals(id)) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) return;

            // One roll, gated by a random-chance condition of journalLootChance; a value of 0.1
            // adds a journal to about one chest in ten from these tables.
            class_55.class_56 pool = class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_356(class_219.method_932((float) config.journalLootChance));

            // One entry per page, each a written book carrying that page's NBT, so a successful
            // roll yields one of the twelve pages.
            for (int i = 0; i < JOURNAL_PAGES.length; i++) {
                pool.method_351(class_77.method_411(class_1802.field_8360)
                    .method_438(class_159.method_677(createJournalNbt(i))));
            }

            tableBuilder.method_336(pool);
        });
    }

    /**
     * Called every tick, so each gain or decay value is applied per tick; with presenceGainRain of
     * 1 and no other changes, presence climbs from 0 to the cap of 100 in 100 ticks of rain.
     */
    private static void updatePresence(class_3222 player, class_3218 world, TorbeliaConfig config) {
        UUID id = player.method_5667();
        int presence = getPresence(player);

        // With the system off, presence is pinned at 50 rather than removed, so every
        // presence-based bonus stays at its midpoint value.
        if (!config.presenceSystem) {
            PRESENCE.put(id, 50);
            return;
        }

        // Gains stack: during thunder both the rain and the thunder gain apply if method_8419 also
        // holds, plus the night gain when method_23886 is true.
        if (world.method_8419()) presence += config.presenceGainRain;
        if (world.method_8546()) presence += config.presenceGainThunder;
        if (world.method_23886()) presence += config.presenceGainNight;
        // Decay applies only when the rain check is false, so in rain presence never falls, even
        // when every gain is 0.
        if (!world.method_8419()) presence -= config.presenceDecayClear;

        // Clamp to 0..100; for example 98 + 5 becomes 100, and 2 - 5 becomes 0.
        presence = Math.max(0, Math.min(100, presence));
        PRESENCE.put(id, presence);
    }

    /**
     * Public read of the score, returning 0 for players not yet updated.
     */
    public static int getPresence(class_3222 player) {
        return PRESENCE.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Players failing the method_7337 or method_7325 checks never get spawn attempts.
     */
    private static void trySpawnTorbelia(class_3222 player, class_3218 world, TorbeliaConfig config) {
        if (player.method_7337() || player.method_7325()) return;
        int nearby = world.method_8390(TheTorbeliaEntity.class, player.method_5829().method_1014(150.0D), entity -> true).size();
        // Torbelias within 150 blocks count against the cap; a cap of 1 or lower still allows one.
        if (nearby > 0 && nearby >= config.maxRainstalkersNearPlayer) return;

        int presence = getPresence(player);
        // Base chance comes from the thunder or rain setting, and presence adds up to 0.4; at
        // presence 75 a rainSpawnChance of 0.2 becomes 0.2 + 0.3 = 0.5.
        double chance = world.method_8546() ? config.thunderSpawnChance : config.rainSpawnChance;
        chance += presence / 250.0;
        if (world.field_9229.method_43058() >= chance) return;
        // Spawn ring is distance-12 to distance+16, with the inner edge kept at 20 or more; a
        // distance of 40 gives 28–56 blocks, while 30 gives 20–46.
        int distance = world.method_8546() ? config.thunderSpawnDistance : config.normalSpawnDistance;
        spawnTorbeliaNear(player, world, Math.max(20, distance - 12), distance + 16, false);
    }

    /**
     * Creates one entity up front and adds it only after finding a standable column; if all
     * attempts fail the entity is never added and no message is sent.
     */
    private static void spawnTorbeliaNear(class_3222 player, class_3218 world, int minDistance, int maxDistance, boolean forced) {
        if (!world.method_27983().equals(class_1937.field_25179)) return;
        TheTorbeliaEntity entity = ModEntities.THE_TORBELIA.method_5883(world);
        // A null from method_5883 ends the attempt quietly.
        if (entity == null) return;

        // Up to 24 random columns are tried, each at a random angle and a distance within the
        // ring.
        for (int i = 0; i < 24; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
            // The Math.max(1, ...) keeps the range non-zero; with min and max both 10 the distance
            // falls in 10–11 instead of exactly 10.
            double distance = minDistance + world.field_9229.method_43058() * Math.max(1, maxDistance - minDistance);
            double x = player.method_23317() + Math.cos(angle) * distance;
            double z = player.method_23321() + Math.sin(angle) * distance;
            int blockX = (int) Math.floor(x);
            int blockZ = (int) Math.floor(z);

            // Scans each column downward from 14 above to 17 below the player's block Y, taking
            // the highest spot found.
            for (int y = player.method_31478() + 14; y > player.method_31478() - 18; y--) {
                class_2338 ground = new class_2338(blockX, y - 1, blockZ);
                class_2338 feet = new class_2338(blockX, y, blockZ);
                class_2338 head = new class_2338(blockX, y + 1, blockZ);
                // A spot needs a ground block passing method_26212 with two blocks above it
                // passing method_26215, so the entity fits two blocks tall.
                if (world.method_8320(ground).method_26212(world, ground) && world.method_8320(feet).method_26215() && world.method_8320(head).method_26215()) {
                    // X and Z stay unfloored, so the entity sits at the exact sampled point inside
                    // that block column.
                    entity.method_5808(x, y, z, player.method_36454(), 0.0f);
                    world.method_8649(entity);
                    if (TorbeliaConfig.INSTANCE.scareMessages || forced) player.method_7353(class_2561.method_43470("§8You feel watched by something in the rain..."), true);
                    return;
                }
            }
        }
    }

    /**
     * Each event rolls independently, so one check can play several sounds and trigger several
     * world events together.
     */
    private static void runAmbienceAndEvents(class_3222 player, class_3218 world, TorbeliaConfig config) {
        int presence = getPresence(player);

        long now = world.method_8510();
        // Cooldowns compare world time against the per-player last tick; the scream needs at least
        // 3600 ticks whatever distantScreamCooldownTicks says.
        long lastScream = LAST_DISTANT_SCREAM_TICK.getOrDefault(player.method_5667(), -999999L);
        int screamCooldown = Math.max(3600, config.distantScreamCooldownTicks);
        // Presence adds up to about 0.11 to the scream chance; at presence 90 a
        // distantScreamChance of 0.05 becomes 0.15.
        if (config.distantScreams && now - lastScream >= screamCooldown && world.field_9229.method_43058() < config.distantScreamChance + presence / 900.0) {
            // Thunder makes the scream louder and lower: volume 1.6 and pitch 0.50, against 1.0
            // and 0.68.
            playSoundAround(player, world, ModSounds.DISTANT_SCREAM, class_3419.field_15251, world.method_8546() ? 1.6f : 1.0f, world.method_8546() ? 0.50f : 0.68f, 38, 85);
            LAST_DISTANT_SCREAM_TICK.put(player.method_5667(), now);
        }

        // Above ground means method_8311 holds at the player's block and the player is no more
        // than 6 blocks below method_8615().
        boolean playerIsAboveGround = world.method_8311(player.method_24515()) && player.method_31478() >= world.method_8615() - 6;
        long lastMimic = LAST_MIMIC_VILLAGER_TICK.getOrDefault(player.method_5667(), -999999L);
        // The mimic sound has no random roll: it plays whenever the player is above ground and at
        // least 24000 ticks, or the larger configured cooldown, have passed.
        if (config.mimicVillagerSounds && playerIsAboveGround && now - lastMimic >= Math.max(24000, config.mimicVillagerCooldownTicks)) {
            playSoundAround(player, world, ModSounds.MIMIC_VILLAGER, class_3419.field_15251, 1.4f, 0.82f + world.field_9229.method_43057() * 0.18f, 28, 70);
            LAST_MIMIC_VILLAGER_TICK.put(player.method_5667(), now);
        }

        // Cave means method_8311 fails or the player is more than 18 blocks below method_8615();
        // between 6 and 18 below, with method_8311 true, neither cave nor above-ground sounds
        // play.
        boolean playerIsInCave = !world.method_8311(player.method_24515()) || player.method_31478() < world.method_8615() - 18;
        long lastCaveGrowl = LAST_CAVE_GROWL_TICK.getOrDefault(player.method_5667(), -999999L);
        if (config.caveGrowls && playerIsInCave && now - lastCaveGrowl >= Math.max(12000, config.caveGrowlCooldownTicks)) {
            playSoundAround(player, world, ModSounds.CAVE_GROWL, class_3419.field_15251, 1.7f, 0.55f + world.field_9229.method_43057() * 0.12f, 18, 48);
            LAST_CAVE_GROWL_TICK.put(player.method_5667(), now);
        }

        // Footsteps have no cooldown and play 5–12 blocks away, so they can repeat on consecutive
        // ambience checks.
        if (config.fakeFootsteps && world.field_9229.method_43058() < config.fakeFootstepChance + presence / 1000.0) {
            playSoundAround(player, world, class_3417.field_14774, class_3419.field_15251, 1.8f, 0.55f, 5, 12);
        }
        // Heartbeat starts at presence 78 with a fixed 25% chance per check and is played through
        // the player rather than at a world position.
        if (config.heartbeat && presence >= 78 && world.field_9229.method_43058() < 0.25) {
            player.method_17356(ModSounds.HEARTBEAT, class_3419.field_15251, 2.6f, 0.62f);
        }
        if (config.lightningReveals && world.method_8546() && world.field_9229.method_43058() < config.lightningRevealChance + presence / 1200.0) {
            fakeLightningReveal(player, world);
        }
        if (config.windowSightings && world.field_9229.method_43058() < config.windowSightingChance + presence / 1300.0) {
            windowSighting(player, world, config);
        }
        // Doors need both the presence threshold and the roll; at presence 55 a doorOpenChance of
        // 0.05 becomes 0.10.
        if (config.randomDoorOpening && presence >= config.minimumPresenceForDoors && world.field_9229.method_43058() < config.doorOpenChance + presence / 1100.0) {
            openRandomDoorsNear(player, world, config);
        }
        // Fire needs thunder, a presence threshold and a roll whose presence bonus is at most
        // about 0.033.
        if (config.baseFireEvents && world.method_8546() && presence >= config.minimumPresenceForFire && world.field_9229.method_43058() < config.baseFireChance + presence / 3000.0) {
            startSmallFireNearBase(player, world, config);
        }
    }

    /**
     * Plays at a random point on a horizontal ring around the player, with a random vertical
     * offset taken from method_39332(-3, 5), and null as the first argument of method_43128.
     */
    private static void playSoundAround(class_3222 player, class_3218 world, class_3414 sound, class_3419 category, float volume, float pitch, int minDistance, int maxDistance) {
        double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
        double distance = minDistance + world.field_9229.method_43058() * Math.max(1, maxDistance - minDistance);
        double x = player.method_23317() + Math.cos(angle) * distance;
        double z = player.method_23321() + Math.sin(angle) * distance;
        double y = player.method_23318() + world.field_9229.method_39332(-3, 5);
        world.method_43128(null, x, y, z, sound, category, volume, pitch);
    }

    /**
     * The spot lies up to 18 blocks away horizontally and 1–5 blocks above the player's block;
     * the_watcher is granted every time this runs.
     */
    private static void fakeLightningReveal(class_3222 player, class_3218 world) {
        class_2338 pos = player.method_24515().method_10069(world.field_9229.method_39332(-18, 18), world.field_9229.method_39332(1, 5), world.field_9229.method_39332(-18, 18));
        grantAdvancement(player, "the_watcher");
        world.method_14199(class_2398.field_17909, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
        world.method_8396(null, pos, class_3417.field_14865, class_3419.field_15252, 0.65f, 0.65f);
        // Even with scareMessages on, method_43056 shows the text only about half the time.
        if (TorbeliaConfig.INSTANCE.scareMessages && world.field_9229.method_43056()) player.method_7353(class_2561.method_43470("§8For one flash, something tall was standing nearby."), true);
    }

    /**
     * Up to 18 random probes within environmentalEventRadius horizontally and -1..4 vertically;
     * the first probe landing on one of the three block types triggers the event and stops.
     */
    private static void windowSighting(class_3222 player, class_3218 world, TorbeliaConfig config) {
        for (int i = 0; i < 18; i++) {
            class_2338 pos = player.method_24515().method_10069(world.field_9229.method_39332(-config.environmentalEventRadius, config.environmentalEventRadius), world.field_9229.method_39332(-1, 4), world.field_9229.method_39332(-config.environmentalEventRadius, config.environmentalEventRadius));
            class_2680 state = world.method_8320(pos);
            // The advancement, sound and particles happen only on a hit; if no probe matches, the
            // call does nothing.
            if (state.method_27852(class_2246.field_10033) || state.method_27852(class_2246.field_10285) || state.method_27852(class_2246.field_27115)) {
                grantAdvancement(player, "dont_look_outside");
                world.method_8396(null, pos, class_3417.field_14583, class_3419.field_15251, 1.4f, 0.45f);
                world.method_14199(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 8, 0.15, 0.2, 0.15, 0.01);
                if (config.scareMessages) player.method_7353(class_2561.method_43470("§8Something tapped the window."), true);
                return;
            }
        }
    }

    /**
     * Walks every position in a box of radius environmentalEventRadius, from 4 below to 5 above
     * the player, examining each with a 1-in-16 chance.
     */
    private static void openRandomDoorsNear(class_3222 player, class_3218 world, TorbeliaConfig config) {
        int opened = 0;
        class_2338 center = player.method_24515();
        int radius = config.environmentalEventRadius;
        // With radius 8 the box holds 17 × 10 × 17 = 2890 positions, so about 180 are examined;
        // since the walk runs in box order, once maxDoorsPerEvent is reached the positions visited
        // later never get a chance.
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -4, -radius), center.method_10069(radius, 5, radius))) {
            // A maxDoorsPerEvent of 0 or less breaks on the first position, so no doors open.
            if (opened >= config.maxDoorsPerEvent) break;
            if (world.field_9229.method_43048(16) != 0) continue;

            class_2680 state = world.method_8320(pos);
            // Only class_2323 blocks that have the field_12537 property and have it false are
            // changed; doors already true are skipped and do not count.
            if (state.method_26204() instanceof class_2323 && state.method_28498(class_2741.field_12537) && !state.method_11654(class_2741.field_12537)) {
                world.method_8652(pos, state.method_11657(class_2741.field_12537, true), 10);
                world.method_8396(null, pos, class_3417.field_14664, class_3419.field_15245, 1.0f, 0.55f);
                opened++;
            }
        }
        if (opened > 0 && config.scareMessages && world.field_9229.method_43056()) {
            player.method_7353(class_2561.method_43470("§8A door opens somewhere nearby."), true);
        }
    }

    /**
     * Makes up to 80 random probes and stops early once maxFiresPerEvent fires are placed.
     */
    private static void startSmallFireNearBase(class_3222 player, class_3218 world, TorbeliaConfig config) {
        int fires = 0;
        class_2338 center = player.method_24515();
        int radius = config.environmentalEventRadius;
        for (int i = 0; i < 80 && fires < config.maxFiresPerEvent; i++) {
            class_2338 pos = center.method_10069(world.field_9229.method_39332(-radius, radius), world.field_9229.method_39332(-2, 4), world.field_9229.method_39332(-radius, radius));
            // Only positions passing method_26215 can receive fire.
            if (!world.method_8320(pos).method_26215()) continue;

            class_2680 below = world.method_8320(pos.method_10074());
            boolean baseLike = below.method_27852(class_2246.field_10161) || below.method_27852(class_2246.field_9975) || below.method_27852(class_2246.field_10148)
                || below.method_27852(class_2246.field_10334) || below.method_27852(class_2246.field_10218) || below.method_27852(class_2246.field_10075)
                || below.method_27852(class_2246.field_37577) || below.method_27852(class_2246.field_42751) || below.method_27852(class_2246.field_22126)
                || below.method_27852(class_2246.field_22127) || below.method_27852(class_2246.field_10431) || below.method_27852(class_2246.field_10037)
                || below.method_27852(class_2246.field_10511) || below.method_27852(class_2246.field_10010) || below.method_27852(class_2246.field_10359)
                || below.method_27852(class_2246.field_10446) || below.method_27852(class_2246.field_10146);

            // Positions above one of the listed blocks always get fire; any other passing spot
            // still has a 1-in-8 chance.
            if (baseLike || world.field_9229.method_43048(8) == 0) {
                world.method_8652(pos, class_2246.field_10036.method_9564(), 11);
                world.method_8396(null, pos, class_3417.field_15013, class_3419.field_15245, 0.8f, 0.5f);
                world.method_14199(class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 0.2, pos.method_10260() + 0.5, 10, 0.2, 0.15, 0.2, 0.01);
                fires++;
            }
        }
        if (fires > 0 && config.scareMessages) player.method_7353(class_2561.method_43470("§4The storm left something burning nearby."), true);
    }

    /**
     * Shows a short summary of a few settings only; the rest live in the JSON file it names.
     */
    private static int sendConfigStatus(class_2168 source) {
        TorbeliaConfig config = TorbeliaConfig.INSTANCE;
        source.method_9226(() -> class_2561.method_43470("§8Torbelia Reborn Config"), false);
        source.method_9226(() -> class_2561.method_43470("§7Doors: §f" + config.randomDoorOpening + " §7| Fires: §f" + config.baseFireEvents + " §7| Attack: §f" + config.attackEnabled), false);
        source.method_9226(() -> class_2561.method_43470("§7Spawn chance rain/thunder: §f" + config.rainSpawnChance + " / " + config.thunderSpawnChance), false);
        source.method_9226(() -> class_2561.method_43470("§7Edit the full file at: §fconfig/torbelia-reborn.json"), false);
        return 1;
    }

    /**
     * Each setter changes one field on the shared instance and saves at once, so the change
     * survives a reload.
     */
    private static int setFires(class_2168 source, boolean enabled) {
        TorbeliaConfig.INSTANCE.baseFireEvents = enabled;
        TorbeliaConfig.save();
        source.method_9226(() -> class_2561.method_43470("§7Base fire events: §f" + enabled), false);
        return 1;
    }

    private static int setDoors(class_2168 source, boolean enabled) {
        TorbeliaConfig.INSTANCE.randomDoorOpening = enabled;
        TorbeliaConfig.save();
        source.method_9226(() -> class_2561.method_43470("§7Random door opening: §f" + enabled), false);
        return 1;
    }

    private static int setJournals(class_2168 source, boolean enabled) {
        TorbeliaConfig.INSTANCE.journalsEnabled = enabled;
        TorbeliaConfig.save();
        source.method_9226(() -> class_2561.method_43470("§7Torbelia journal loot: §f" + enabled), false);
        return 1;
    }

    /**
     * Turning hardcore on or off writes fixed presets rather than restoring earlier values; off
     * sets, for example, rainSpawnChance to 0.22 even if it was 0.3 before.
     */
    private static int setHardcore(class_2168 source, boolean enabled) {
        TorbeliaConfig config = TorbeliaConfig.INSTANCE;
        config.baseFireEvents = enabled;
        config.randomDoorOpening = enabled;
        config.attackEnabled = enabled;
        config.thunderSpawnChance = enabled ? 0.85 : 0.45;
        config.rainSpawnChance = enabled ? 0.48 : 0.22;
        config.baseFireChance = enabled ? 0.05 : 0.01;
        config.doorOpenChance = enabled ? 0.18 : 0.05;
        config.huntingSpeed = enabled ? 0.48 : 0.36;
        TorbeliaConfig.save();
        source.method_9226(() -> class_2561.method_43470("§7Hardcore Torbelia mode: §f" + enabled), false);
        return 1;
    }

    /**
     * Looks up the advancement torbelia:path and awards its criterion named "trigger", so the
     * advancement JSON must define a criterion with that name.
     */
    public static void grantAdvancement(class_3222 player, String path) {
        // A null player or a null from method_5682 skips the grant.
        if (player == null || player.method_5682() == null) return;
        class_161 advancement = player.method_5682().method_3851().method_12896(new class_2960(MOD_ID, path));
        // A missing advancement id is ignored rather than reported.
        if (advancement == null) return;
        player.method_14236().method_12878(advancement, "trigger");
    }

    /**
     * Runs every tick for each player, scanning all inventory slots and stopping at the first
     * journal found.
     */
    private static void checkJournalAdvancements(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // Only stacks of class_1802.field_8360 that have NBT are checked.
            if (!stack.method_31574(class_1802.field_8360) || !stack.method_7985()) continue;
            String title = stack.method_7969().method_10558("title");
            // The prefix matches titles made by createJournalNbt, "Torbelia Journal 1" through
            // "Torbelia Journal 12", so any page counts, including renamed books that keep that
            // prefix.
            if (title != null && title.startsWith("Torbelia Journal")) {
                grantAdvancement(player, "journal_keeper");
                return;
            }
        }
    }

    /**
     * Builds written-book data for one page; index must be within 0..JOURNAL_PAGES.length - 1.
     * Titles are numbered from 1, so index 0 gives "Torbelia Journal 1".
     */
    private static class_2487 createJournalNbt(int index) {
        // Each book holds a single page: the text is turned into a text component, serialized with
        // class_2561.class_2562.method_10867, and stored as a string tag.
        class_2487 nbt = new class_2487();
        class_2499 pages = new class_2499();
        pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470(JOURNAL_PAGES[index]))));
        nbt.method_10582("title", "Torbelia Journal " + (index + 1));
        nbt.method_10582("author", "Unknown");
        nbt.method_10566("pages", pages);
        return nbt;
    }

    /**
     * Wraps createJournalNbt in a new class_1802.field_8360 stack; the index is passed through
     * unchecked, so callers keep it within the page range.
     */
    private static class_1799 createJournalPage(int index) {
        class_1799 book = new class_1799(class_1802.field_8360);
        book.method_7980(createJournalNbt(index));
        return book;
    }
}
