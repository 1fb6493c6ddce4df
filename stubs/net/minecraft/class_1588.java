// Stand-in for Minecraft 1.20.1's HostileEntity (intermediary class_1588), holding MobEntity's members too; not the game's code.
package net.minecraft;

public class class_1588 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    public int field_6194;
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;

    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) method_5959();
    }

    protected void method_5959() {
    }

    /**
     * Starts from an empty builder here; the game's hostile defaults already hold max health,
     * movement speed, follow range and attack damage.
     */
    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133();
    }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public class_1333 method_5988() { return lookControl; }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6185.tick();
        field_6201.tick();
    }
}
