// Stand-in for Minecraft 1.20.1's CommandManager (intermediary class_2170), not the game's code.
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class class_2170 {
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }
}
