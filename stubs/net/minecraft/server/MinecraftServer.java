// Stand-in for Minecraft 1.20.1's MinecraftServer, the integrated server of single player; not the game's code.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Builds two worlds, fires command and loot-table listeners at construction, advances each world
 * and then the end-of-tick listeners on each tick, and fires join listeners when a player is
 * added.
 */
public class MinecraftServer {
    private static final String[] CHESTS = {"village/village_plains_house", "village/village_taiga_house", "village/village_savanna_house",
        "village/village_snowy_house", "village/village_desert_house", "village/village_cartographer", "village/village_temple",
        "abandoned_mineshaft", "stronghold_library", "woodland_mansion", "simple_dungeon"};

    public final class_3218 overworld;
    public final class_3218 nether;
    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
    public final Map<class_2960, class_52> lootTables = new HashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancementLoader = new class_2989();

    /** Starts the server: registers the commands, then loads the vanilla chest tables, each with one plain pool. */
    public MinecraftServer(long seed) {
        overworld = new class_3218(this, class_1937.field_25179, seed);
        nether = new class_3218(this, new class_2960("minecraft", "the_nether"), seed + 1);
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners) callback.register(commands, null, null);
        for (String chest : CHESTS) {
            class_2960 id = new class_2960("minecraft", "chests/" + chest);
            // Each chest table gets a single pool of bread here, unlike the game's varied
            // multi-pool chest tables.
            class_52 table = new class_52().method_336(class_55.method_347().method_351(class_77.method_411(new class_1792(new class_2960("minecraft", "bread")))));
            for (LootTableEvents.Modify listener : LootTableEvents.MODIFY.listeners) listener.modifyLootTable(null, null, id, table, LootTableSource.VANILLA);
            lootTables.put(id, table);
        }
    }

    /**
     * The game's server also lists the End here.
     */
    public Iterable<class_3218> method_3738() { return List.of(overworld, nether); }
    public class_3324 method_3760() { return playerManager; }
    public class_2989 method_3851() { return advancementLoader; }

    public void tick() {
        for (class_3218 world : method_3738()) world.tick();
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners) listener.onEndTick(this);
    }

    public class_3222 join(String username) {
        class_3222 player = new class_3222(overworld, username);
        player.method_5808(0.5, 64, 0.5, 0.0f, 0.0f);
        overworld.entities.add(player);
        playerManager.players.add(player);
        System.out.println("[chat] " + username + " joined the game");
        for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners) listener.onPlayReady(player.field_13987, null, this);
        return player;
    }
}
