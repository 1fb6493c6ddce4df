/*
 * Renders the Torbelia entity with TheTorbeliaModel and one fixed body texture, and adds
 * TheTorbeliaEyesFeatureRenderer as a layer on top.
 */
package com.torbelia.client;

import com.torbelia.TheTorbeliaEntity;
import com.torbelia.client.model.TheTorbeliaModel;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class TheTorbeliaRenderer extends class_927<TheTorbeliaEntity, TheTorbeliaModel> {

    public TheTorbeliaRenderer(class_5617.class_5618 context) {
        // 0.5f is the shadow radius. The model is baked from the layer registered by
        // TheTorbeliaClient.
        super(context, new TheTorbeliaModel(context.method_32167(TheTorbeliaClient.TORBELIA_LAYER)), 0.5f);
        // The eyes feature gets this renderer as its context, which is how it reaches the same
        // model instance.
        this.method_4046(new TheTorbeliaEyesFeatureRenderer(this));
    }

    @Override
    public class_2960 method_3931(TheTorbeliaEntity entity) {
        // Returns the same texture whatever the entity's state; only the eyes layer varies.
        return new class_2960("the-torbelia", "textures/entity/torbelia.png");
    }
}
