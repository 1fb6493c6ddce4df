// Stand-in for Minecraft 1.20.1's ServerCommandSource (intermediary class_2168), a player's; not the game's code.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_3222 player) {
    // The game throws here for a source without a player; every source here is a player's.
    public class_3222 method_9207() { return player; }
    public boolean method_9259(int level) { return player.permissionLevel >= level; }

    /**
     * broadcastToOps is ignored here; the game also tells the other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }

    public void method_9213(class_2561 message) {
        player.method_7353(message, false);
    }
}
