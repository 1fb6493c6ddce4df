// Stand-in for Brigadier's CommandContext, not Mojang's code.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {
}
