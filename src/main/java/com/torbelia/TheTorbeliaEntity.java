/*
 * Runs a mob's per-tick behaviour on the side where field_9236 is false, and only in the world
 * keyed class_1937.field_25179. While world.method_8419() is false it counts toward leaving.
 * Otherwise it finds the nearest eligible player within a 90-block box, runs the stare and
 * close-range vanish checks and a rare eyes event, then picks stormMode when method_8546 is true
 * or rainMode when it is not. In storm, thunderAggressionTicks climbs through three phases of
 * speed and teleport distance, and at the last phase canAttackNow opens the two custom goals. The
 * cooldown and phase fields are shared between these methods, and several of them reset each time
 * the weather checks fail.
 */
package com.torbelia;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5904;

public class TheTorbeliaEntity extends class_1588 {
    /**
     * The four cooldown counters only tick down at the end of method_5773. Ticks that return
     * early, such as those where method_8419 is false, leave them frozen.
     */
    private int stalkCooldown = 0;
    private int soundCooldown = 0;
    private int despawnTimer = 0;
    /**
     * Counts consecutive ticks with method_8546 true. It drives the overlays, the stormMode phases
     * and canAttackNow, and it resets to zero on any tick where either weather check fails.
     */
    private int thunderAggressionTicks = 0;
    /**
     * Rises by 1 for each watched tick and falls by 2 for each unwatched tick, never below 0.
     */
    private int stareTicks = 0;
    private int eyesCooldown = 0;
    private int chaseMusicCooldown = 0;

    /**
     * One-shot flags that keep each message in sendThunderOverlays to once per storm run. They are
     * cleared together with thunderAggressionTicks.
     */
    private boolean phaseOneMessageSent = false;
    private boolean phaseTwoMessageSent = false;
    private boolean huntMessageSent = false;

    protected TheTorbeliaEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 10;
    }

    /**
     * rainMode and stormMode overwrite the bases of field_23719 and field_23721 from
     * TorbeliaConfig, so the 0.30 and 7.0 given here last only until one of those modes runs.
     */
    public static class_5132.class_5133 createTorbeliaAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 45.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23717, 80.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23718, 0.60);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The attack goal and the target goal below both check canAttackNow when they start and
        // each time they continue, so both drop out as soon as the storm gate closes.
        this.field_6201.method_6277(2, new TorbeliaDelayedAttackGoal(this, 1.35D, true));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 80.0F));
        this.field_6201.method_6277(4, new class_1394(this, 0.85D));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new TorbeliaDelayedTargetGoal(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Everything past this return, including despawning and the messages to class_3222
        // players, runs only when field_9236 is false.
        if (this.method_37908().field_9236) return;

        class_1937 world = this.method_37908();
        // Any world whose key differs from class_1937.field_25179 discards the entity at once.
        if (!world.method_27983().equals(class_1937.field_25179)) {
            this.method_31472();
            return;
        }

        // The storm progress resets on every such tick. Once despawnTimer passes 100 (on the 101st
        // tick in a row), storm_survivor goes to the nearest eligible player if one exists, and
        // the entity discards itself.
        if (!world.method_8419()) {
            despawnTimer++;
            thunderAggressionTicks = 0;
            stareTicks = 0;
            phaseOneMessageSent = false;
            phaseTwoMessageSent = false;
            huntMessageSent = false;

            if (despawnTimer > 100) {
                class_1657 survivor = findNearestPlayer();
                if (survivor instanceof class_3222 serverPlayer) {
                    TheTorbelia.grantAdvancement(serverPlayer, "storm_survivor");
                }
                this.method_31472();
            }

            return;
        }

        // Any tick that passes the weather check restarts the countdown to leaving.
        despawnTimer = 0;
        class_1657 player = findNearestPlayer();

        if (player != null) {
            handleStaringAndCloseApproach(player);
            playDistantEyesEvent(player);
        }

        // handleStaringAndCloseApproach may have discarded the entity, so stop before the modes
        // move or teleport it.
        if (this.method_31481()) return;

        // Because the other branch resets the counter and all three flags, any single tick without
        // method_8546 restarts the escalation from zero. player may be null here, and both modes
        // and the overlays handle that.
        if (world.method_8546()) {
            thunderAggressionTicks++;
            sendThunderOverlays(player);
            stormMode(player);
        } else {
            thunderAggressionTicks = 0;
            phaseOneMessageSent = false;
            phaseTwoMessageSent = false;
            huntMessageSent = false;
            rainMode(player);
        }

        // A cooldown set to 220 in this tick blocks its action for the next 220 ticks that reach
        // this point.
        if (stalkCooldown > 0) stalkCooldown--;
        if (soundCooldown > 0) soundCooldown--;
        if (eyesCooldown > 0) eyesCooldown--;
        if (chaseMusicCooldown > 0) chaseMusicCooldown--;
    }

    /**
     * Close-range rule:
     * Before it is allowed to attack, the Torbelia should not stand RIGHT in front of the player.
     * If the player is close and the monster is not yet in hunting mode, it vanishes like a jump-scare miss.
     */
    private void handleStaringAndCloseApproach(class_1657 player) {
        // Before hunting, the smallest teleport ring any mode uses is 24 blocks, so getting inside
        // 12 means the player has closed the gap themselves.
        double distance = this.method_5739(player);

        if (!canAttackNow() && distance < 12.0D) {
            if (player instanceof class_3222 serverPlayer) {
                TheTorbelia.grantAdvancement(serverPlayer, "too_close");
                serverPlayer.method_7353(class_2561.method_43470("§8It vanishes into the rain."), true);
                serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), ModSounds.DISTANT_SCREAM, class_3419.field_15251, 1.3f, 0.65f);
            }
            this.method_5783(class_3417.field_14879, 1.0f, 0.45f);
            this.method_31472();
            return;
        }

        // With the default stareVanishTicks of 10 it vanishes on the 11th net watched tick.
        // Looking away for one tick costs 2 ticks of progress. The stalkCooldown condition lets it
        // be watched freely right after a stalking teleport, and this check still applies while
        // hunting.
        boolean staring = isPlayerLookingAtMe(player);
        if (staring) {
            stareTicks++;
        } else {
            stareTicks = Math.max(0, stareTicks - 2);
        }

        // Vanish once it has been watched for long enough.
        if (stareTicks > TorbeliaConfig.INSTANCE.stareVanishTicks && stalkCooldown <= 0) {
            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.method_7353(class_2561.method_43470("§8It disappears into the rain."), true);
                serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), ModSounds.DISTANT_SCREAM, class_3419.field_15251, 1.2f, 0.55f);
            }
            this.method_5783(class_3417.field_14879, 1.0f, 0.45f);
            this.method_31472();
        }
    }

    private boolean isPlayerLookingAtMe(class_1657 player) {
        class_243 playerEyes = player.method_33571();
        // The aim point is the entity's position raised by three quarters of method_5751. The
        // vector from the player's eyes to that point is normalized so the dot product below
        // compares only directions.
        class_243 toTorbelia = this.method_19538()
                .method_1031(0.0D, this.method_5751() * 0.75D, 0.0D)
                .method_1020(playerEyes)
                .method_1029();

        class_243 look = player.method_5828(1.0F).method_1029();
        double dot = look.method_1026(toTorbelia);
        double distance = this.method_5739(player);

        // Both vectors are unit length, so a dot product above 0.965 puts the aim point within
        // about 15.2 degrees of the look direction. The range must also be under 65 blocks, and
        // player.method_6057(this) must be true.
        return dot > 0.965D && distance < 65.0D && player.method_6057(this);
    }

    private void playDistantEyesEvent(class_1657 player) {
        if (eyesCooldown > 0) return;
        // After the cooldown, the event fires only on ticks where field_5974.method_43048(900)
        // returns 0. A player who is not a class_3222 ends the event without starting the 1200
        // cooldown.
        if (field_5974.method_43048(900) != 0) return;
        if (!(player instanceof class_3222 serverPlayer)) return;

        TheTorbelia.grantAdvancement(serverPlayer, "the_watcher");
        serverPlayer.method_7353(class_2561.method_43470("§8Two pale eyes flicker somewhere in the rain."), true);
        serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), ModSounds.DISTANT_SCREAM, class_3419.field_15251, 0.9f, 0.45f);
        eyesCooldown = 1200;
    }

    private void sendThunderOverlays(class_1657 player) {
        if (!(player instanceof class_3222 serverPlayer)) return;

        // The thresholds use >= together with the flags. A message missed while no class_3222
        // player was nearby is therefore sent on the first later tick that has one, and it is sent
        // only once.
        if (thunderAggressionTicks >= 400 && !phaseOneMessageSent) {
            serverPlayer.method_7353(class_2561.method_43470("§7The rain feels wrong."), true);
            serverPlayer.method_17356(class_3417.field_14967, class_3419.field_15251, 0.8f, 0.6f);
            phaseOneMessageSent = true;
        }

        if (thunderAggressionTicks >= 700 && !phaseTwoMessageSent) {
            TheTorbelia.grantAdvancement(serverPlayer, "heartbeat");
            serverPlayer.method_7353(class_2561.method_43470("§8It is getting closer."), true);
            serverPlayer.method_5783(ModSounds.HEARTBEAT, 3.0f, 0.7f);
            serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), ModSounds.HEARTBEAT, class_3419.field_15251, 3.0f, 0.7f);
            phaseTwoMessageSent = true;
        }

        if (thunderAggressionTicks >= TorbeliaConfig.INSTANCE.huntingStartThunderTicks && !huntMessageSent) {
            TheTorbelia.grantAdvancement(serverPlayer, "too_close");
            serverPlayer.field_13987.method_14364(new class_5904(class_2561.method_43470("§4RUN.")));
            serverPlayer.method_5783(ModSounds.HEARTBEAT, 3.0f, 0.6f);
            serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), ModSounds.HEARTBEAT, class_3419.field_15251, 3.0f, 0.6f);
            serverPlayer.method_17356(class_3417.field_14713, class_3419.field_15251, 0.9f, 0.7f);
            // stormMode's hunt branch calls playChaseMusic again later in the same tick, and the
            // cooldown set here makes that second call return early.
            playChaseMusic(serverPlayer);
            huntMessageSent = true;
        }
    }

    private void rainMode(class_1657 player) {
        // The target, speed and field_23721 base are reset before the null check, so they apply
        // even with no player in range.
        this.method_5980(null);
        this.method_5996(class_5134.field_23719).method_6192(TorbeliaConfig.INSTANCE.stalkingSpeed);
        this.method_5996(class_5134.field_23721).method_6192(0.0D);

        if (player == null) return;
        this.method_5988().method_6226(player, 30.0f, 30.0f);

        // Only the bands below 18 and above 62 blocks trigger a jump. Since the close-range check
        // already discards it inside 12, the band that matters up close is 12 to 18. Both rings,
        // 35-55 and 32-50, land inside the idle band, so a successful jump does not immediately
        // trigger another.
        if (this.method_5739(player) < 18.0F && stalkCooldown <= 0) {
            teleportStalkingPosition(player, 35, 55, true);
            stalkCooldown = 220;
        } else if (this.method_5739(player) > 62.0F && stalkCooldown <= 0) {
            teleportStalkingPosition(player, 32, 50, true);
            stalkCooldown = 260;
        }

        playRainSound();
    }

    private void stormMode(class_1657 player) {
        // Unlike rainMode, a null player leaves the previous target, speed and damage in place,
        // and no storm sound plays.
        if (player == null) return;
        this.method_5988().method_6226(player, 30.0f, 30.0f);

        // With the default config the phases run 0-399, 400-759 and 760 onward. Each step brings
        // the teleport trigger closer (55, 35, 22 blocks) and the landing ring closer (38-55,
        // 24-36, 12-20).
        if (thunderAggressionTicks < 400) {
            this.method_5980(null);
            this.method_5996(class_5134.field_23719).method_6192(TorbeliaConfig.INSTANCE.stalkingSpeed + 0.03D);
            this.method_5996(class_5134.field_23721).method_6192(0.0D);

            if (this.method_5739(player) > 55.0F && stalkCooldown <= 0) {
                teleportStalkingPosition(player, 38, 55, true);
                stalkCooldown = 180;
            }
        } else if (thunderAggressionTicks < TorbeliaConfig.INSTANCE.huntingStartThunderTicks) {
            // Closer stalking phase: it draws nearer but cannot attack yet.
            this.method_5980(null);
            this.method_5996(class_5134.field_23719).method_6192(TorbeliaConfig.INSTANCE.stalkingSpeed + 0.08D);
            this.method_5996(class_5134.field_23721).method_6192(0.0D);

            if (this.method_5739(player) > 35.0F && stalkCooldown <= 0) {
                teleportStalkingPosition(player, 24, 36, true);
                stalkCooldown = 160;
            }
        } else {
            // Only this phase sets real damage and hands the player to method_5980. The earlier
            // phases and rainMode pass null and a damage of 0.
            this.method_5996(class_5134.field_23719).method_6192(TorbeliaConfig.INSTANCE.huntingSpeed);
            this.method_5996(class_5134.field_23721).method_6192(TorbeliaConfig.INSTANCE.attackDamage);
            this.method_5980(player);

            if (this.method_5739(player) > 22.0F && stalkCooldown <= 0) {
                // preferCover is false here, so the jump goes straight to the plain ring
                // placement.
                teleportStalkingPosition(player, 12, 20, false);
                stalkCooldown = 140;
            }

            if (player instanceof class_3222 serverPlayer) {
                playChaseMusic(serverPlayer);
            }
        }

        playStormSound();
    }

    private void playChaseMusic(class_3222 player) {
        if (!TorbeliaConfig.INSTANCE.chaseMusic) return;
        if (chaseMusicCooldown > 0) return;
        player.method_37908().method_8396(null, player.method_24515(), ModSounds.CHASE_MUSIC, class_3419.field_15253, 0.85f, 1.0f);
        // The cooldown never goes below 1200 ticks. For example, a configured value of 600 still
        // gives 1200.
        chaseMusicCooldown = Math.max(1200, TorbeliaConfig.INSTANCE.chaseMusicCooldownTicks);
    }

    private void teleportStalkingPosition(class_1657 player, int minDistance, int maxDistance, boolean preferCover) {
        // The fallback runs only when all 24 cover samples fail. If its own 12 samples also fail,
        // the entity stays where it was with no sound.
        if (preferCover && teleportNearCover(player, minDistance, maxDistance)) return;
        teleportNearPlayer(player, minDistance, maxDistance);
    }

    /**
     * Each sample takes an angle of method_43058 times 2π and a distance of min plus method_43058
     * times the span. It then scans y from 14 above the player's block y down to 15 below, 30
     * levels in all, and takes the first level where the ground passes method_26212 and the feet,
     * head and the block above the head all pass method_26215.
     */
    private boolean teleportNearCover(class_1657 player, int minDistance, int maxDistance) {
        for (int i = 0; i < 24; i++) {
            double angle = field_5974.method_43058() * Math.PI * 2;
            double distance = minDistance + field_5974.method_43058() * (maxDistance - minDistance);

            double x = player.method_23317() + Math.cos(angle) * distance;
            double z = player.method_23321() + Math.sin(angle) * distance;
            int blockX = (int) Math.floor(x);
            int blockZ = (int) Math.floor(z);
            int startY = player.method_31478() + 14;
            int endY = player.method_31478() - 16;

            for (int y = startY; y > endY; y--) {
                class_2338 feetPos = new class_2338(blockX, y, blockZ);
                class_2338 groundPos = feetPos.method_10074();
                class_2338 headPos = feetPos.method_10084();

                boolean headroom = player.method_37908().method_8320(headPos).method_26215() && player.method_37908().method_8320(feetPos.method_10086(2)).method_26215();
                if (player.method_37908().method_8320(groundPos).method_26212(player.method_37908(), groundPos)
                        && player.method_37908().method_8320(feetPos).method_26215()
                        && headroom) {
                    // The exact sampled x and z are used rather than the block centre, and the
                    // current method_36454 and method_36455 values are passed through unchanged.
                    this.method_5808(x, y, z, this.method_36454(), this.method_36455());
                    this.method_5783(class_3417.field_14879, 0.35f, 0.45f);
                    return true;
                }
            }
        }
        return false;
    }

    private class_1657 findNearestPlayer() {
        // The box grows 90 blocks in every direction from the entity's block, so a player near a
        // corner can be found at up to about 156 blocks. Players for whom method_7337 or
        // method_7325 is true are skipped, and on a tie the earlier entry in the list is kept.
        List<class_1657> players = this.method_37908().method_8390(class_1657.class, new class_238(this.method_24515()).method_1014(90.0), player -> !player.method_7337() && !player.method_7325());
        if (players.isEmpty()) return null;

        class_1657 closest = players.get(0);
        for (class_1657 player : players) {
            if (this.method_5739(player) < this.method_5739(closest)) {
                closest = player;
            }
        }
        return closest;
    }

    private void teleportNearPlayer(class_1657 player, int minDistance, int maxDistance) {
        // The sampling is the same as in teleportNearCover, but with 12 tries, a scan from 12
        // above to 11 below the player's block y, and only two clear blocks required instead of
        // three.
        for (int i = 0; i < 12; i++) {
            double angle = field_5974.method_43058() * Math.PI * 2;
            double distance = minDistance + field_5974.method_43058() * (maxDistance - minDistance);

            double x = player.method_23317() + Math.cos(angle) * distance;
            double z = player.method_23321() + Math.sin(angle) * distance;
            int blockX = (int) Math.floor(x);
            int blockZ = (int) Math.floor(z);
            int startY = player.method_31478() + 12;
            int endY = player.method_31478() - 12;

            for (int y = startY; y > endY; y--) {
                class_2338 groundPos = new class_2338(blockX, y - 1, blockZ);
                class_2338 feetPos = new class_2338(blockX, y, blockZ);
                class_2338 headPos = new class_2338(blockX, y + 1, blockZ);

                if (player.method_37908().method_8320(groundPos).method_26212(player.method_37908(), groundPos)
                        && player.method_37908().method_8320(feetPos).method_26215()
                        && player.method_37908().method_8320(headPos).method_26215()) {
                    this.method_5808(x, y, z, this.method_36454(), this.method_36455());
                    this.method_5783(class_3417.field_14879, 0.5f, 0.5f);
                    return;
                }
            }
        }
    }

    private void playRainSound() {
        if (soundCooldown > 0) return;
        this.method_5783(class_3417.field_14564.comp_349(), 0.65f, 0.55f);
        // The next rain sound waits 1200 ticks plus the offset from field_5974.method_43048(600).
        soundCooldown = 1200 + field_5974.method_43048(600);
    }

    private void playStormSound() {
        if (soundCooldown > 0) return;
        this.method_5783(class_3417.field_14713, 2.5f, 0.65f);
        if (TorbeliaConfig.INSTANCE.distantScreams) {
            this.method_5783(ModSounds.DISTANT_SCREAM, 1.2f, 0.6f);
        }
        // The rain sound shares this cooldown, and the floor is 3600 ticks. Moving from storm back
        // to rain therefore does not shorten the wait for the next sound.
        soundCooldown = Math.max(3600, TorbeliaConfig.INSTANCE.distantScreamCooldownTicks);
    }

    @Override
    public boolean method_5874(class_3218 world, class_1309 target) {
        // The superclass result is computed first and returned unchanged. The weather call,
        // message and discard happen only for a class_3222 target, whatever that result was.
        boolean result = super.method_5874(world, target);
        if (target instanceof class_3222 player) {
            world.method_27910(6000, 0, false, false);
            player.method_7353(class_2561.method_43470("§7The storm fades away..."), true);
            this.method_31472();
        }
        return result;
    }

    public boolean isHunting() {
        return canAttackNow();
    }

    /**
     * Requires attackEnabled, method_8546 true and thunderAggressionTicks at or above
     * huntingStartThunderTicks. With the defaults that means 760 unbroken ticks of method_8546
     * while this entity exists.
     */
    private boolean canAttackNow() {
        return TorbeliaConfig.INSTANCE.attackEnabled
                && this.method_37908().method_8546()
                && thunderAggressionTicks >= TorbeliaConfig.INSTANCE.huntingStartThunderTicks;
    }

    /**
     * canAttackNow is checked before super, so the wrapped goal's own start and continue logic is
     * not consulted while the gate is closed.
     */
    private static class TorbeliaDelayedAttackGoal extends class_1366 {
        private final TheTorbeliaEntity torbelia;

        public TorbeliaDelayedAttackGoal(TheTorbeliaEntity torbelia, double speed, boolean pauseWhenMobIdle) {
            super(torbelia, speed, pauseWhenMobIdle);
            this.torbelia = torbelia;
        }

        @Override
        public boolean method_6264() {
            return torbelia.canAttackNow() && super.method_6264();
        }

        @Override
        public boolean method_6266() {
            return torbelia.canAttackNow() && super.method_6266();
        }
    }

    /**
     * This goal is gated the same way as the attack goal, so no player is picked as a target
     * before the hunt phase.
     */
    private static class TorbeliaDelayedTargetGoal extends class_1400<class_1657> {
        private final TheTorbeliaEntity torbelia;

        public TorbeliaDelayedTargetGoal(TheTorbeliaEntity torbelia, Class<class_1657> targetClass, boolean checkVisibility) {
            super(torbelia, targetClass, checkVisibility);
            this.torbelia = torbelia;
        }

        @Override
        public boolean method_6264() {
            return torbelia.canAttackNow() && super.method_6264();
        }

        @Override
        public boolean method_6266() {
            return torbelia.canAttackNow() && super.method_6266();
        }
    }
}
