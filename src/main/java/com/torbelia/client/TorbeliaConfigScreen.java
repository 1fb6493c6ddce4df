/*
 * Builds a paged settings screen by discarding and recreating all its widgets in rebuild after
 * each change, so labels and the values captured by button handlers track TorbeliaConfig.INSTANCE.
 * rebuild lays out the page-cycling button, the rows of the current page through addToggle,
 * addInt, addDoublePercent and addDouble, and a bottom row of Reset, Save and Done. Each row
 * handler writes through a small setter interface, saves, then rebuilds.
 */
package com.torbelia.client;

import com.torbelia.TorbeliaConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Settings screen with four pages that the top button cycles through. Each change writes to
 * TorbeliaConfig.INSTANCE and saves at once, so leaving the screen by any route keeps the
 * edits.
 */
public class TorbeliaConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Index into PAGES, 0 to 3. As an instance field it survives every rebuild, so re-running the
     * init hook keeps the current page.
     */
    private int page = 0;

    private static final String[] PAGES = {"Main", "Sounds", "Spawning", "Hunting"};

    public TorbeliaConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Torbelia Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        rebuild();
    }

    private void rebuild() {
        // Drops the previous widgets first. Without this, every click would stack a new set of
        // buttons over the old ones.
        method_37067();

        // Centres the 310-pixel column: with a width of 400, x is 45 and the column ends at 355,
        // leaving 45 on the right.
        int x = this.field_22789 / 2 - 155;
        int y = 46;
        int w = 310;
        int h = 20;
        // A row pitch of 24 leaves 4 pixels between rows that are 20 high.
        int gap = 24;

        method_37063(class_4185.method_46430(class_2561.method_43470("< " + PAGES[page] + " >"), b -> {
            // Wraps after the last page: from 3 (Hunting), (3 + 1) % 4 gives 0 (Main).
            page = (page + 1) % PAGES.length;
            rebuild();
        }).method_46434(this.field_22789 / 2 - 80, 22, 160, 20).method_46431());

        if (page == 0) {
            addToggle(x, y, w, h, "Mod Enabled", TorbeliaConfig.INSTANCE.modEnabled, v -> TorbeliaConfig.INSTANCE.modEnabled = v);
            y += gap; addToggle(x, y, w, h, "Scare Messages", TorbeliaConfig.INSTANCE.scareMessages, v -> TorbeliaConfig.INSTANCE.scareMessages = v);
            y += gap; addToggle(x, y, w, h, "Presence System", TorbeliaConfig.INSTANCE.presenceSystem, v -> TorbeliaConfig.INSTANCE.presenceSystem = v);
            y += gap; addToggle(x, y, w, h, "Rain Only", TorbeliaConfig.INSTANCE.rainOnly, v -> TorbeliaConfig.INSTANCE.rainOnly = v);
            y += gap; addToggle(x, y, w, h, "Force Rain Sometimes", TorbeliaConfig.INSTANCE.forceRainSometimes, v -> TorbeliaConfig.INSTANCE.forceRainSometimes = v);
            y += gap; addToggle(x, y, w, h, "Journals", TorbeliaConfig.INSTANCE.journalsEnabled, v -> TorbeliaConfig.INSTANCE.journalsEnabled = v);
        } else if (page == 1) {
            addToggle(x, y, w, h, "Distant Screams", TorbeliaConfig.INSTANCE.distantScreams, v -> TorbeliaConfig.INSTANCE.distantScreams = v);
            y += gap; addToggle(x, y, w, h, "Heartbeat", TorbeliaConfig.INSTANCE.heartbeat, v -> TorbeliaConfig.INSTANCE.heartbeat = v);
            y += gap; addToggle(x, y, w, h, "Fake Footsteps", TorbeliaConfig.INSTANCE.fakeFootsteps, v -> TorbeliaConfig.INSTANCE.fakeFootsteps = v);
            y += gap; addToggle(x, y, w, h, "Cave Growls", TorbeliaConfig.INSTANCE.caveGrowls, v -> TorbeliaConfig.INSTANCE.caveGrowls = v);
            y += gap; addToggle(x, y, w, h, "Chase Music", TorbeliaConfig.INSTANCE.chaseMusic, v -> TorbeliaConfig.INSTANCE.chaseMusic = v);
            y += gap; addToggle(x, y, w, h, "Villager Mimic", TorbeliaConfig.INSTANCE.mimicVillagerSounds, v -> TorbeliaConfig.INSTANCE.mimicVillagerSounds = v);
            // Steps by 600 between 3600 and 12000. At 11800, plus gives min(12000, 12400) = 12000.
            y += gap; addInt(x, y, w, h, "Scream Cooldown Ticks", TorbeliaConfig.INSTANCE.distantScreamCooldownTicks, 3600, 12000, 600, v -> TorbeliaConfig.INSTANCE.distantScreamCooldownTicks = v);
        } else if (page == 2) {
            // The minimum equals the step, so at 40 the minus button gives max(40, 0) = 40 and the
            // interval cannot step down to zero.
            addInt(x, y, w, h, "Spawn Check Ticks", TorbeliaConfig.INSTANCE.spawnCheckTicks, 40, 2400, 40, v -> TorbeliaConfig.INSTANCE.spawnCheckTicks = v);
            // Chances are stored as fractions from 0.0 to 1.0, shown as percentages and moved 2
            // points per click.
            y += gap; addDoublePercent(x, y, w, h, "Rain Spawn Chance", TorbeliaConfig.INSTANCE.rainSpawnChance, 0.0, 1.0, 0.02, v -> TorbeliaConfig.INSTANCE.rainSpawnChance = v);
            y += gap; addDoublePercent(x, y, w, h, "Thunder Spawn Chance", TorbeliaConfig.INSTANCE.thunderSpawnChance, 0.0, 1.0, 0.02, v -> TorbeliaConfig.INSTANCE.thunderSpawnChance = v);
            y += gap; addInt(x, y, w, h, "Normal Spawn Distance", TorbeliaConfig.INSTANCE.normalSpawnDistance, 16, 180, 4, v -> TorbeliaConfig.INSTANCE.normalSpawnDistance = v);
            y += gap; addInt(x, y, w, h, "Thunder Spawn Distance", TorbeliaConfig.INSTANCE.thunderSpawnDistance, 16, 180, 4, v -> TorbeliaConfig.INSTANCE.thunderSpawnDistance = v);
        } else if (page == 3) {
            addToggle(x, y, w, h, "Attack Enabled", TorbeliaConfig.INSTANCE.attackEnabled, v -> TorbeliaConfig.INSTANCE.attackEnabled = v);
            y += gap; addInt(x, y, w, h, "Hunt Presence Threshold", TorbeliaConfig.INSTANCE.huntPresenceThreshold, 10, 100, 5, v -> TorbeliaConfig.INSTANCE.huntPresenceThreshold = v);
            y += gap; addDouble(x, y, w, h, "Stalking Speed", TorbeliaConfig.INSTANCE.stalkingSpeed, 0.05, 0.75, 0.05, v -> TorbeliaConfig.INSTANCE.stalkingSpeed = v);
            y += gap; addDouble(x, y, w, h, "Hunting Speed", TorbeliaConfig.INSTANCE.huntingSpeed, 0.10, 1.20, 0.05, v -> TorbeliaConfig.INSTANCE.huntingSpeed = v);
            y += gap; addDouble(x, y, w, h, "Attack Damage", TorbeliaConfig.INSTANCE.attackDamage, 1.0, 30.0, 1.0, v -> TorbeliaConfig.INSTANCE.attackDamage = v);
        }

        // Resets the values, saves them and redraws the page.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset Defaults"), b -> {
            TorbeliaConfig.reset();
            rebuild();
        }).method_46434(this.field_22789 / 2 - 155, this.field_22790 - 52, 100, 20).method_46431());

        // Save and Done run the same steps: save, then show parent if field_22787 is set. The
        // three bottom buttons are 100 wide at centre -155, -50 and +55, leaving 5-pixel gaps
        // across the same 310 pixels as the rows.
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> {
            TorbeliaConfig.save();
            if (this.field_22787 != null) this.field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 52, 100, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            TorbeliaConfig.save();
            if (this.field_22787 != null) this.field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 + 55, this.field_22790 - 52, 100, 20).method_46431());
    }

    private void addToggle(int x, int y, int w, int h, String label, boolean value, BoolSetter setter) {
        method_37063(class_4185.method_46430(toggleText(label, value), b -> {
            // value was captured when this page was built. Because every click rebuilds the page,
            // the next click sees the flipped value.
            setter.set(!value);
            TorbeliaConfig.save();
            rebuild();
        }).method_46434(x, y, w, h).method_46431());
    }

    private void addInt(int x, int y, int w, int h, String label, int value, int min, int max, int step, IntSetter setter) {
        // Each side clamps only toward its own bound. The step is applied to the value captured at
        // build time.
        addValueRow(x, y, w, h, label + ": " + value,
                () -> { setter.set(Math.max(min, value - step)); TorbeliaConfig.save(); rebuild(); },
                () -> { setter.set(Math.min(max, value + step)); TorbeliaConfig.save(); rebuild(); });
    }

    private void addDoublePercent(int x, int y, int w, int h, String label, double value, double min, double max, double step, DoubleSetter setter) {
        // The label rounds to a whole percent, so 0.05 shows as 5%.
        addValueRow(x, y, w, h, label + ": " + Math.round(value * 100.0) + "%",
                () -> { setter.set(Math.max(min, value - step)); TorbeliaConfig.save(); rebuild(); },
                () -> { setter.set(Math.min(max, value + step)); TorbeliaConfig.save(); rebuild(); });
    }

    private void addDouble(int x, int y, int w, int h, String label, double value, double min, double max, double step, DoubleSetter setter) {
        // Repeated 0.05 steps can leave binary rounding residue in the config, such as 0.05 + 0.05
        // + 0.05 = 0.15000000000000002. The two-decimal label hides it.
        addValueRow(x, y, w, h, label + ": " + String.format("%.2f", value),
                () -> { setter.set(Math.max(min, value - step)); TorbeliaConfig.save(); rebuild(); },
                () -> { setter.set(Math.min(max, value + step)); TorbeliaConfig.save(); rebuild(); });
    }

    private void addValueRow(int x, int y, int w, int h, String label, Runnable minus, Runnable plus) {
        // The minus button is 24 wide, the label starts at x + 28 and is w - 56 wide, and the plus
        // button sits at x + w - 24, leaving 4-pixel gaps. With w of 310 the label is 254 wide.
        method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> minus.run()).method_46434(x, y, 24, h).method_46431());
        // The middle button only shows the value; its handler does nothing.
        method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> {}).method_46434(x + 28, y, w - 56, h).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> plus.run()).method_46434(x + w - 24, y, 24, h).method_46431());
    }

    private class_2561 toggleText(String label, boolean value) {
        // §a and §c are Minecraft formatting codes for green and red text.
        return class_2561.method_43470(label + ": " + (value ? "§aON" : "§cOFF"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the background, then the title at y 8, then lets super draw the widgets over them.
        this.method_25420(context);
        context.method_27534(this.field_22793, class_2561.method_43470("The Torbelia Settings"), this.field_22789 / 2, 8, 0xE6E6E6);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Saves once more and shows parent, so leaving through this path also keeps the edits. It
        // reaches the client through class_310.method_1551() rather than field_22787.
        TorbeliaConfig.save();
        class_310.method_1551().method_1507(parent);
    }

    /**
     * Primitive-parameter setters let each row lambda assign a config field directly.
     */
    private interface BoolSetter { void set(boolean value); }
    private interface IntSetter { void set(int value); }
    private interface DoubleSetter { void set(double value); }
}
