/*
 * Builds and animates a tall, thin, two-armed and two-legged model for TheTorbeliaEntity on a 64
 * by 64 texture. getTexturedModelData declares a part tree rooted at "body", and the constructor
 * fetches the same parts back out by name. Each frame, method_2819 first zeroes the pose in
 * resetPose and adds a slow idle sway. It then layers exactly one of the attack, chase, walk or
 * stalk poses, chosen in that priority order, and finishes by setting the head. The pose steps add
 * onto the reset values, so that order matters, and method_2828 draws everything by drawing body.
 */
package com.torbelia.client.model;

import com.torbelia.TheTorbeliaEntity;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Every stored part is a descendant of body: head hangs from neck, and each hand hangs from
 * forearm, then upper arm, then arm.
 */
public class TheTorbeliaModel extends class_583<TheTorbeliaEntity> {
    private final class_630 body;
    private final class_630 chest;
    private final class_630 neck;
    private final class_630 head;
    private final class_630 leftArm;
    private final class_630 leftUpperArm;
    private final class_630 leftForearm;
    private final class_630 leftHand;
    private final class_630 rightArm;
    private final class_630 rightUpperArm;
    private final class_630 rightForearm;
    private final class_630 rightHand;
    private final class_630 leftLeg;
    private final class_630 rightLeg;

    /**
     * Lookup names must match getTexturedModelData exactly, including their mixed case ("leftarm"
     * but "LeftUpperArm"), so renaming a part means renaming it in both places.
     */
    public TheTorbeliaModel(class_630 root) {
        this.body = root.method_32086("body");
        this.chest = this.body.method_32086("chest");
        this.neck = this.body.method_32086("neck");
        this.head = this.neck.method_32086("head");
        this.leftArm = this.body.method_32086("leftarm");
        this.leftUpperArm = this.leftArm.method_32086("LeftUpperArm");
        this.leftForearm = this.leftUpperArm.method_32086("LeftForearm");
        this.leftHand = this.leftForearm.method_32086("lefthand");
        this.rightArm = this.body.method_32086("rightarm");
        this.rightUpperArm = this.rightArm.method_32086("RightUpperArm");
        this.rightForearm = this.rightUpperArm.method_32086("RightForearm");
        this.rightHand = this.rightForearm.method_32086("righthand");
        this.leftLeg = this.body.method_32086("leftleg");
        this.rightLeg = this.body.method_32086("rightleg");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        // Body has no boxes of its own and only serves as the pivot at height 24; resetPose
        // restores that 24 every frame.
        class_5610 body = root.method_32117("body", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));
        // The three chest boxes stack vertically: -35 to -23, -25 to -22 and -22 to -12,
        // overlapping slightly so no gap shows.
        body.method_32117(
            "chest",
            class_5606.method_32108()
                .method_32101(28, 0).method_32097(-4.0F, -25.0F, -2.0F, 8.0F, 3.0F, 4.0F)
                .method_32101(24, 14).method_32097(-3.0F, -22.0F, -2.0F, 6.0F, 10.0F, 4.0F)
                .method_32101(0, 14).method_32097(-4.0F, -35.0F, -2.0F, 8.0F, 12.0F, 4.0F),
            class_5603.field_27701
        );
        // The neck pivot at -35 sits at the top of the highest chest box, and its 5-tall box rises
        // to -5, where the head pivot is placed.
        class_5610 neck = body.method_32117("neck", class_5606.method_32108().method_32101(44, 14).method_32097(-2.0F, -5.0F, -1.0F, 4.0F, 5.0F, 2.0F), class_5603.method_32090(0.0F, -35.0F, 0.0F));
        neck.method_32117(
            "head",
            class_5606.method_32108()
                .method_32101(0, 0).method_32097(-4.0F, -8.0F, -3.0F, 8.0F, 8.0F, 6.0F)
                .method_32101(52, 0).method_32097(1.0F, -4.0F, -5.0F, 2.0F, 1.0F, 2.0F)
                .method_32101(34, 50).method_32097(-3.0F, -4.0F, -5.0F, 2.0F, 1.0F, 2.0F),
            class_5603.method_32090(0.0F, -5.0F, 0.0F)
        );
        // Each arm chain joins end to end: upper arm 1 below the shoulder, forearm at 11.5 on a
        // 12-tall upper arm, and hand at 14.5 on a 15-tall forearm. The half-unit overlaps hide
        // seams when the joints bend.
        class_5610 leftArm = body.method_32117(
            "leftarm",
            class_5606.method_32108().method_32101(10, 47).method_32097(-1.0F, -1.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            class_5603.method_32090(5.0F, -34.0F, 1.0F)
        );
        class_5610 leftUpperArm = leftArm.method_32117("LeftUpperArm", class_5606.method_32108().method_32101(0, 30).method_32097(-1.0F, 0.0F, -1.5F, 2.0F, 12.0F, 3.0F), class_5603.method_32090(1.5F, 1.0F, 0.0F));
        class_5610 leftForearm = leftUpperArm.method_32117("LeftForearm", class_5606.method_32108().method_32101(10, 30).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 15.0F, 2.0F), class_5603.method_32090(0.0F, 11.5F, 0.0F));
        leftForearm.method_32117("lefthand", class_5606.method_32108().method_32101(44, 21).method_32097(-1.0F, 0.0F, -1.5F, 2.0F, 2.0F, 3.0F).method_32101(0, 0).method_32097(-0.9F, 1.5F, -1.5F, 0.35F, 3.0F, 0.3F).method_32101(0, 0).method_32097(-0.2F, 1.5F, -1.5F, 0.35F, 3.0F, 0.3F).method_32101(0, 0).method_32097(0.5F, 1.5F, -1.5F, 0.35F, 3.0F, 0.3F), class_5603.method_32090(0.0F, 14.5F, 0.0F));
        class_5610 rightArm = body.method_32117(
            "rightarm",
            class_5606.method_32108().method_32101(34, 45).method_32097(-1.0F, -1.0F, -1.0F, 2.0F, 3.0F, 2.0F),
            class_5603.method_32090(-5.0F, -34.0F, 1.0F)
        );
        class_5610 rightUpperArm = rightArm.method_32117("RightUpperArm", class_5606.method_32108().method_32101(0, 30).method_32097(-1.0F, 0.0F, -1.5F, 2.0F, 12.0F, 3.0F), class_5603.method_32090(-1.5F, 1.0F, 0.0F));
        class_5610 rightForearm = rightUpperArm.method_32117("RightForearm", class_5606.method_32108().method_32101(34, 28).method_32097(-0.9F, 0.0F, -1.0F, 1.8F, 15.0F, 2.0F), class_5603.method_32090(0.0F, 11.5F, 0.0F));
        rightForearm.method_32117("righthand", class_5606.method_32108().method_32101(44, 21).method_32097(-1.0F, 0.0F, -1.5F, 2.0F, 2.0F, 3.0F).method_32101(0, 0).method_32097(-0.9F, 1.5F, -1.5F, 0.35F, 3.0F, 0.3F).method_32101(0, 0).method_32097(-0.2F, 1.5F, -1.5F, 0.35F, 3.0F, 0.3F).method_32101(0, 0).method_32097(0.5F, 1.5F, -1.5F, 0.35F, 3.0F, 0.3F), class_5603.method_32090(0.0F, 14.5F, 0.0F));
        // Leg boxes run 0 to 13, 12 to 23 and 22 to 24 below the hip pivot at -24, so the foot
        // bottom lands at -24 + 24 = 0, the body pivot's level.
        body.method_32117(
            "leftleg",
            class_5606.method_32108()
                .method_32101(18, 43).method_32097(-0.8F, 0.0F, -1.2F, 1.8F, 13.0F, 2.4F)
                .method_32101(42, 42).method_32097(-1.0F, 12.0F, -1.5F, 2.0F, 11.0F, 3.0F)
                .method_32101(42, 7).method_32097(-0.5F, 22.0F, -3.0F, 2.0F, 2.0F, 5.0F),
            class_5603.method_32090(2.0F, -24.0F, 0.0F)
        );
        body.method_32117(
            "rightleg",
            class_5606.method_32108()
                .method_32101(26, 43).method_32097(-0.8F, 0.0F, -1.2F, 1.8F, 12.0F, 2.4F)
                .method_32101(42, 28).method_32097(-1.0F, 12.0F, -1.5F, 2.0F, 11.0F, 3.0F)
                .method_32101(28, 7).method_32097(-1.5F, 22.0F, -3.0F, 2.0F, 2.0F, 5.0F),
            class_5603.method_32090(-2.0F, -24.0F, 0.0F)
        );
        // All texture offsets above must fit inside these 64 by 64 dimensions.
        return class_5607.method_32110(modelData, 64, 64);
    }

    @Override
    public void method_2819(TheTorbeliaEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // The pose helpers all use += on angles, so without this reset the angles would keep
        // accumulating from frame to frame.
        this.resetPose();
        // Hunting when flagged by the entity or when it has a target
        boolean hunting = entity.isHunting() || entity.method_5968() != null;
        // A positive field_6251 makes the attack pose win over hunting and movement, since it is
        // checked first.
        boolean attacking = entity.field_6251 > 0f;

        this.applyIdle(animationProgress);
        if (attacking) {
            this.applyAttack(entity.field_6251);
        } else if (hunting) {
            // The 0.45 floor keeps the chase legs and arms swinging at full stride even when the
            // entity stands nearly still; for example, limbDistance 0.1 is raised to 0.45.
            this.applyChase(limbAngle, Math.max(limbDistance, 0.45F));
        } else if (limbDistance > 0.08F) {
            this.applyWalk(limbAngle, limbDistance);
        } else {
            this.applyStalk(animationProgress);
        }

        // Neck and head yaw and roll are forced to zero after the chosen pose, so these parts only
        // vary in pitch.
        this.neck.field_3675 = 0.0F;
        this.neck.field_3674 = 0.0F;
        this.head.field_3675 = 0.0F;
        this.head.field_3674 = 0.0F;
        // The pitch is clamped to ±25 degrees, converted to radians by π/180 and scaled by 0.18,
        // so it adds at most about 25 × 0.01745 × 0.18 ≈ 0.079 on top of whatever the pose gave.
        this.head.field_3654 += class_3532.method_15363(headPitch, -25.0F, 25.0F) * 0.017453292F * 0.18F;
    }

    /**
     * Only body's offsets are reset because body is the only part whose offsets the pose helpers
     * move (field_3656 in idle, walk and chase, and field_3655 in attack). Its values match the
     * pivot set in getTexturedModelData.
     */
    private void resetPose() {
        this.body.field_3674 = this.body.field_3675 = this.body.field_3654 = this.body.field_3657 = 0.0F;
        this.body.field_3656 = 24.0F;
        this.body.field_3655 = 0.0F;
        this.chest.field_3674 = this.chest.field_3675 = this.chest.field_3654 = 0.0F;
        this.neck.field_3674 = this.neck.field_3675 = this.neck.field_3654 = 0.0F;
        this.head.field_3674 = this.head.field_3675 = this.head.field_3654 = 0.0F;
        this.leftArm.field_3674 = this.leftArm.field_3675 = this.leftArm.field_3654 = 0.0F;
        this.leftUpperArm.field_3674 = this.leftUpperArm.field_3675 = this.leftUpperArm.field_3654 = 0.0F;
        this.leftForearm.field_3674 = this.leftForearm.field_3675 = this.leftForearm.field_3654 = 0.0F;
        this.leftHand.field_3674 = this.leftHand.field_3675 = this.leftHand.field_3654 = 0.0F;
        this.rightArm.field_3674 = this.rightArm.field_3675 = this.rightArm.field_3654 = 0.0F;
        this.rightUpperArm.field_3674 = this.rightUpperArm.field_3675 = this.rightUpperArm.field_3654 = 0.0F;
        this.rightForearm.field_3674 = this.rightForearm.field_3675 = this.rightForearm.field_3654 = 0.0F;
        this.rightHand.field_3674 = this.rightHand.field_3675 = this.rightHand.field_3654 = 0.0F;
        this.leftLeg.field_3674 = this.leftLeg.field_3675 = this.leftLeg.field_3654 = 0.0F;
        this.rightLeg.field_3674 = this.rightLeg.field_3675 = this.rightLeg.field_3654 = 0.0F;
    }

    /**
     * Always runs before the chosen pose. With time × 0.08, one sway cycle spans about 78.5
     * progress units, and the chest is offset by 1.2 rad of phase so it lags the body.
     */
    private void applyIdle(float time) {
        float slow = class_3532.method_15374(time * 0.08F);
        this.body.field_3674 += slow * 0.018F;
        this.body.field_3656 += slow * 0.18F;
        this.chest.field_3654 += class_3532.method_15374(time * 0.08F + 1.2F) * 0.018F;
        // Equal and opposite rolls make the arms drift apart and together symmetrically.
        this.leftArm.field_3674 += class_3532.method_15374(time * 0.05F) * -0.02F;
        this.rightArm.field_3674 += class_3532.method_15374(time * 0.05F) * 0.02F;
    }

    /**
     * A hunched standing pose: fixed forward leans plus a faster sine (period about 31.4 units)
     * that moves the two arms and forearms in opposite directions.
     */
    private void applyStalk(float time) {
        float step = class_3532.method_15374(time * 0.2F);
        this.body.field_3654 += -0.14F;
        this.body.field_3674 += step * 0.026F;
        this.chest.field_3654 += -0.08F;
        this.neck.field_3654 += 0.05F;
        this.head.field_3654 += 0.04F;
        this.leftArm.field_3654 += -0.35F + step * 0.1F;
        this.rightArm.field_3654 += -0.4F - step * 0.1F;
        this.leftForearm.field_3654 += -0.2F - step * 0.08F;
        this.rightForearm.field_3654 += -0.25F + step * 0.08F;
    }

    /**
     * The sway, bob and arm and leg swing all scale with limbDistance. For limbAngle 0 and
     * limbDistance 0.5, swing is 0.5, so the legs get ±0.325 and the left arm gets -0.31 - 0.225 =
     * -0.535.
     */
    private void applyWalk(float limbAngle, float limbDistance) {
        float swing = class_3532.method_15362(limbAngle * 0.7F) * limbDistance;
        this.body.field_3654 += -0.07F;
        this.body.field_3674 += class_3532.method_15374(limbAngle * 0.7F) * limbDistance * 0.04F;
        // Taking the absolute value of the sine makes the body rise twice per stride and never dip
        // below its rest height.
        this.body.field_3656 += Math.abs(class_3532.method_15374(limbAngle * 0.7F)) * limbDistance * 0.35F;
        this.neck.field_3654 += 0.05F;
        this.head.field_3654 += 0.035F;
        this.leftArm.field_3654 += -0.31F - swing * 0.45F;
        this.rightArm.field_3654 += 0.17F + swing * 0.45F;
        this.leftForearm.field_3654 += -0.25F;
        this.rightForearm.field_3654 += -0.25F;
        this.leftLeg.field_3654 += swing * 0.65F;
        // The opposite sign makes the legs alternate.
        this.rightLeg.field_3654 -= swing * 0.65F;
    }

    /**
     * Uses a faster stride (× 1.3) and a deeper lean than applyWalk. Its roll and bob are not
     * multiplied by limbDistance, so they keep full amplitude at any speed.
     */
    private void applyChase(float limbAngle, float limbDistance) {
        float swing = class_3532.method_15362(limbAngle * 1.3F) * limbDistance;
        this.body.field_3654 += -0.31F;
        this.body.field_3674 += class_3532.method_15374(limbAngle * 1.3F) * 0.035F;
        this.body.field_3656 += Math.abs(class_3532.method_15374(limbAngle * 1.3F)) * 0.5F;
        this.chest.field_3654 += -0.16F;
        this.neck.field_3654 += 0.08F;
        this.head.field_3654 += 0.06F;
        // Arm offsets are unequal (-0.78 against 0.31), so even at zero swing the left arm reaches
        // forward while the right trails.
        this.leftArm.field_3654 += -0.78F - swing * 0.85F;
        this.rightArm.field_3654 += 0.31F + swing * 0.85F;
        this.leftUpperArm.field_3654 += -0.12F;
        this.rightUpperArm.field_3654 += 0.1F;
        this.leftForearm.field_3654 += -0.42F + swing * 0.22F;
        this.rightForearm.field_3654 += -0.1F - swing * 0.22F;
        this.leftLeg.field_3654 += swing * 0.95F;
        this.rightLeg.field_3654 -= swing * 0.95F;
    }

    /**
     * For progress from 0 to 1, windup rises from 0 to 1 at the midpoint and falls back to 0. At
     * progress 0.5, for example, body pitch gains -0.55 and body shifts -2 along Z.
     */
    private void applyAttack(float progress) {
        // Sine of the swing progress gives a smooth wind-up and lash
        float windup = class_3532.method_15374(progress * (float) Math.PI); 
        
        // Lean into the swing
        this.body.field_3654 += -0.3F - windup * 0.25F; // Leans forward more as it attacks
        this.body.field_3655 -= windup * 2.0F; // Shifts the body along Z
        this.chest.field_3654 += -0.25F * windup; // Curls the chest

        // Head snaps forward
        this.neck.field_3654 += 0.06F * windup;
        this.head.field_3654 += 0.05F * windup;

        // Shoulder-Slash Right Arm
        this.rightArm.field_3654 += 1.25F * windup; // Up/Down rotation
        this.rightArm.field_3675 += 0.3F * windup;  // Sideways rotation
        this.rightArm.field_3674 += 0.38F * windup; // Roll
        
        // Elbow flexes on follow-through, hand flicks the claws
        this.rightForearm.field_3654 += -0.45F * (1.0F - windup);
        this.rightHand.field_3674 += 0.3F * windup;

        // Counter-balance with the Left Arm
        this.leftArm.field_3654 += -0.45F * windup; // Pulls back for balance
        this.leftArm.field_3674 += -0.18F * windup; 
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Drawing body also draws every descendant part, so no other part needs its own draw call
        // here.
        this.body.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
