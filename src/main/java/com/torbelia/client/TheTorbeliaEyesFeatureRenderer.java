/*
 * Draws a second pass of the Torbelia model with an eye texture. The texture is chosen each frame
 * from the entity's hunting state, and the pass uses a fixed light value rather than the entity's
 * light. TheTorbeliaRenderer adds this feature to itself and passes itself in as the context,
 * which supplies the model.
 */
package com.torbelia.client;

import com.torbelia.TheTorbeliaEntity;
import com.torbelia.client.model.TheTorbeliaModel;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

public class TheTorbeliaEyesFeatureRenderer extends class_3887<TheTorbeliaEntity, TheTorbeliaModel> {
    private static final class_2960 RAIN_EYES = new class_2960("the-torbelia", "textures/entity/torbelia_eyes.png");
    private static final class_2960 HUNT_EYES = new class_2960("the-torbelia", "textures/entity/torbelia_hunt_eyes.png");

    public TheTorbeliaEyesFeatureRenderer(class_3883<TheTorbeliaEntity, TheTorbeliaModel> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices,
                       class_4597 vertexConsumers,
                       int light,
                       TheTorbeliaEntity entity,
                       float limbAngle,
                       float limbDistance,
                       float tickDelta,
                       float animationProgress,
                       float headYaw,
                       float headPitch) {
        // isHunting() is read on every call and nothing is cached here, so the eyes change texture
        // as soon as the entity's state does.
        class_2960 texture = entity.isHunting() ? HUNT_EYES : RAIN_EYES;
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23026(texture));
        // The constant 0xF00000 is passed instead of the light argument, so the surrounding light
        // level never changes how the eyes are drawn. The limb, age and head parameters go unused.
        this.method_17165().method_2828(matrices, vertexConsumer, 0xF00000, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
