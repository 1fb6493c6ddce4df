// Stand-in for Minecraft 1.20.1's start, net.minecraft.client.main.Main: single player, driven by lines from standard input; not the game's code.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_52;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static MinecraftServer server;
    public static class_3222 player;

    /**
     * Reads one command per line from standard input until it ends; the game's main instead opens
     * a window and runs its own loop.
     */
    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) exec(line);
    }

    /** Loads the mods (once per JVM), starts a fresh server and lets the player join at (0.5, 64, 0.5). */
    public static void start(String... args) throws Exception {
        Map<String, String> options = new HashMap<>();
        // Takes options as flag-value pairs, so an odd trailing flag is dropped; only --gameDir,
        // --seed and --username are read.
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        FabricLoader.getInstance().load(Path.of(options.getOrDefault("--gameDir", ".")));
        server = new MinecraftServer(Long.parseLong(options.getOrDefault("--seed", "0")));
        // Clears any screen left by an earlier start, since the client is one shared instance.
        class_310.method_1551().screen = null;
        // The player joins at once with no title screen or world select, unlike the game.
        player = server.join(options.getOrDefault("--username", "Player"));
    }

    public static void exec(String line) {
        String[] words = line.trim().split(" +");
        class_3218 world = player.method_51469();
        class_310 client = class_310.method_1551();
        try {
            switch (words[0]) {
                case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick(); }
                case "weather" -> server.overworld.method_27910(0, 0, !words[1].equals("clear"), words[1].equals("thunder"));
                case "time" -> { for (class_3218 each : server.method_3738()) each.time = Long.parseLong(words[1]); }
                case "tp" -> player.teleport(words.length > 4 && words[4].equals("nether") ? server.nether : server.overworld, number(words[1]), number(words[2]), number(words[3]));
                case "look" -> player.lookAt(number(words[1]), number(words[2]), number(words[3]));
                case "block" -> world.method_8652(new class_2338((int) number(words[1]), (int) number(words[2]), (int) number(words[3])), block(words[4]).method_9564(), 3);
                case "gamemode" -> player.gameMode = words[1];
                case "op" -> player.permissionLevel = Integer.parseInt(words[1]);
                case "loot" -> loot(words[1], world);
                case "inventory" -> {
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 stack = player.method_31548().method_5438(i);
                        if (stack != class_1799.EMPTY) System.out.println("[inventory] " + i + ": " + stack);
                    }
                }
                case "entities" -> {
                    for (class_1309 entity : world.entities) {
                        if (entity != player) System.out.printf("[entity] %s at %.1f %.1f %.1f, %.1f blocks away%n", entity.name(), entity.x, entity.y, entity.z, entity.method_5739(player));
                    }
                }
                case "render" -> client.render(player);
                case "modmenu" -> {
                    for (Object api : FabricLoader.getInstance().entrypoints.get("modmenu")) client.method_1507(((ModMenuApi) api).getModConfigScreenFactory().create(client.screen));
                }
                case "click", "esc" -> {
                    if (client.screen == null) throw new IllegalArgumentException("No screen is open");
                    if (words[0].equals("esc")) client.screen.method_25419();
                    else client.screen.buttons.get(Integer.parseInt(words[1])).press();
                }
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown input: " + line);
                    server.commands.execute(line.substring(1), new class_2168(player));
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(e.getMessage());
        }
        // Redraws any open screen after every line, even a failed one, where the game redraws each
        // frame.
        if (client.screen != null) client.screen.method_25394(new class_332(), 0, 0, 0.0f);
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    private static class_2248 block(String id) {
        class_2248 block = class_2246.BY_ID.get(id.contains(":") ? id : "minecraft:" + id);
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        return block;
    }

    /** Opens a fresh chest of the table; the player takes all of it. */
    private static void loot(String id, class_3218 world) {
        class_52 table = server.lootTables.get(new class_2960(id.contains(":") ? id.split(":")[0] : "minecraft", id.substring(id.indexOf(':') + 1)));
        if (table == null) throw new IllegalArgumentException("Unknown loot table " + id);
        for (class_1799 stack : table.generate(world.field_9229)) {
            player.method_31548().method_7394(stack);
            System.out.println("[loot] " + stack);
        }
    }
}
