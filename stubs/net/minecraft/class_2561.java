// Stand-in for Minecraft 1.20.1's Text (intermediary class_2561), literal text only; not the game's code.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    /** The text as printed: without its § formatting codes. */
    public String plain() {
        return text.replaceAll("§.", "");
    }

    public static class class_2562 {
        public static String method_10867(class_2561 text) {
            JsonObject json = new JsonObject();
            json.addProperty("text", text.text);
            return json.toString();
        }
    }
}
