/*
 * Base for the game tests. Each test starts with seed 1 and may restart with another seed. The
 * game is driven by console lines whose printed output is captured and returned, and the shared
 * config is reset after every test.
 */
package com.torbelia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the game as Main does: the mod loads once per JVM, each test gets a fresh world and player. */
abstract class GameTest {
    static final String GAME_DIR = "target/test-game";

    static {
        // Runs once when the class loads, so the first start finds no config file and writes one.
        new File(GAME_DIR, "config/torbelia-reborn.json").delete();
    }

    MinecraftServer server;
    class_3222 player;

    @BeforeEach
    void start() throws Exception {
        restart(1);
    }

    /**
     * server and player must be read again after each start, since the tests then act on the new
     * world.
     */
    void restart(long seed) throws Exception {
        Main.start("--gameDir", GAME_DIR, "--seed", String.valueOf(seed));
        server = Main.server;
        player = Main.player;
    }

    @AfterEach
    void resetConfig() {
        // INSTANCE is shared static state that tests change freely, so it is restored after each
        // test.
        TorbeliaConfig.reset();
    }

    /** Types the lines into the console and returns what the game printed. */
    static String run(String... lines) {
        return printed(() -> {
            for (String line : lines) Main.exec(line);
        });
    }

    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action never leaves System.out captured.
            System.setOut(out);
        }
        return printed.toString();
    }

    TheTorbeliaEntity torbeliaAt(double x, double z) {
        TheTorbeliaEntity torbelia = ModEntities.THE_TORBELIA.method_5883(server.overworld);
        torbelia.method_5808(x, 64, z, 0.0f, 0.0f);
        server.overworld.method_8649(torbelia);
        return torbelia;
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts:
        // "a[x]b[x]" splits into "a", "b", "" and gives 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
