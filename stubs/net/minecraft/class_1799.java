// Stand-in for Minecraft 1.20.1's ItemStack (intermediary class_1799), not the game's code.
package net.minecraft;

public class class_1799 {
    /**
     * The empty stack holds a null item here; the game's holds air.
     */
    public static final class_1799 EMPTY = new class_1799(null);
    public final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 other) { return item == other; }
    public class_2487 method_7969() { return nbt; }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }
    public boolean method_7985() { return nbt != null; }

    @Override
    public String toString() {
        return item.id() + (method_7985() && !nbt.method_10558("title").isEmpty() ? " \"" + nbt.method_10558("title") + "\"" : "");
    }
}
