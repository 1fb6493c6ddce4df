// Stand-in for Minecraft 1.20.1's LivingEntity (intermediary class_1309), holding Entity's members too; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.server.MinecraftServer;

public class class_1309 {
    public final class_1299<?> type;
    public class_1937 world;
    public double x, y, z;
    private double lastX, lastZ;
    public float yaw, pitch, health, limbAngle, limbDistance;
    public int field_6012;
    public float field_6251;
    public final class_5819 field_5974;
    private final UUID uuid = UUID.randomUUID();
    private final Map<String, class_1324> attributes = new HashMap<>();
    private boolean removed;

    public class_1309(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = new class_5819(world.field_9229.nextLong());
        class_5132.class_5133 defaults = FabricDefaultAttributeRegistry.ATTRIBUTES.get(type);
        if (defaults == null) throw new IllegalStateException("No default attributes for " + type.name());
        defaults.values.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        health = (float) method_5996(class_5134.field_23716).value;
    }

    public UUID method_5667() { return uuid; }
    public MinecraftServer method_5682() { return world.server; }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public int method_31478() { return (int) Math.floor(y); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), method_31478(), (int) Math.floor(z)); }
    public float method_5751() { return type.dimensions.height() * 0.85f; }
    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }
    public class_5819 method_6051() { return field_5974; }
    public class_1324 method_5996(String attribute) { return attributes.get(attribute); }
    /**
     * Sight always succeeds in this stub, unlike the game, which fails when a block lies between
     * the two eyes.
     */
    public boolean method_6057(class_1309 other) { return true; }
    public boolean method_31481() { return removed; }
    public String name() { return type.name(); }

    public class_238 method_5829() {
        double half = type.dimensions.width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.dimensions.height(), z + half);
    }

    public float method_5739(class_1309 other) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * tickDelta is ignored in this stub; the game blends the previous and current pitch and yaw by
     * it.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** Turns the eyes toward a point. */
    public void lookAt(double tx, double ty, double tz) {
        double dx = tx - x, dy = ty - method_33571().y(), dz = tz - z;
        yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = lastX = x;
        this.y = y;
        this.z = lastZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5773() {
        field_6012++;
        field_6251 = Math.max(0.0f, field_6251 - 0.1f);
        limbDistance = (float) Math.min(1.0, Math.hypot(x - lastX, z - lastZ) * 4.0);
        limbAngle += limbDistance;
        lastX = x;
        lastZ = z;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // A player's own sound goes to the players around it, not to itself.
        world.method_43128(this instanceof class_1657 player ? player : null, x, y, z, sound, class_3419.field_15251, volume, pitch);
    }

    /**
     * Health falls by the full amount with no armor, resistance or hurt-cooldown checks, and the
     * entity is removed at once, unlike the game, which applies those and plays a death animation
     * first.
     */
    public void damage(class_1309 attacker, float amount) {
        health -= amount;
        if (health > 0) return;
        System.out.println("[death] " + name() + " was slain by " + attacker.name());
        attacker.method_5874((class_3218) world, this);
        onDeath();
    }

    protected void onDeath() {
        method_31472();
    }

    public boolean method_5874(class_3218 world, class_1309 other) {
        return true;
    }

    public void method_31472() {
        removed = true;
        System.out.printf("[removed] %s at %.1f %.1f %.1f%n", name(), x, y, z);
    }
}
