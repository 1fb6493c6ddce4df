// Stand-in for Minecraft 1.20.1's Vec3d (intermediary class_243), not the game's code.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public class_243 method_1031(double dx, double dy, double dz) { return new class_243(x + dx, y + dy, z + dz); }
    public class_243 method_1020(class_243 o) { return method_1031(-o.x, -o.y, -o.z); }
    public double method_1026(class_243 o) { return x * o.x + y * o.y + z * o.z; }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1026(this));
        return length < 1.0E-4 ? new class_243(0, 0, 0) : new class_243(x / length, y / length, z / length);
    }
}
