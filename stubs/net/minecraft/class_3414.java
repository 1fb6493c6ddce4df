// Stand-in for Minecraft 1.20.1's SoundEvent (intermediary class_3414), played by printing it; not the game's code.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public record class_3414(class_2960 id) {
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id);
    }

    public void play(class_3419 category, double x, double y, double z, float volume, float pitch) {
        System.out.printf("[sound] %s %s at %.1f %.1f %.1f volume %.2f pitch %.2f%n", id, category.name, x, y, z, volume, pitch);
        if (!id.namespace().equals("minecraft") && !known()) System.out.println("Unable to play unknown soundEvent: " + id);
    }

    /** As the client does: the id must stand in its namespace's sounds.json, and each sound file must exist. */
    private boolean known() {
        JsonObject sounds = class_2960.json("assets/" + id.namespace() + "/sounds.json");
        if (sounds == null || !sounds.has(id.path())) return false;
        for (JsonElement sound : sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds")) {
            String[] name = sound.getAsString().split(":", 2);
            if (!class_2960.exists("assets/" + name[0] + "/sounds/" + name[1] + ".ogg")) return false;
        }
        return true;
    }
}
