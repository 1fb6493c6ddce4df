// Stand-in for Minecraft 1.20.1's ServerCommandSource (intermediary class_2168), a player's; not the game's code.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_3222 player) {
    public class_3222 method_44023() { return player; }
    public boolean method_9259(int level) { return player.permissionLevel >= level; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }
}
