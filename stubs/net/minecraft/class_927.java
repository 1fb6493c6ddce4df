// Stand-in for Minecraft 1.20.1's MobEntityRenderer (intermediary class_927), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_927<T extends class_1588, M extends class_583<T>> implements class_3883<T, M> {
    private final M model;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        this.model = model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }

    public abstract class_2960 method_3931(T entity);

    @Override
    public M method_4038() {
        return model;
    }

    /** Poses the model, draws it with the layer of its texture, then each feature. */
    public void render(T entity, class_4597 vertexConsumers) {
        class_4587 matrices = new class_4587();
        // Light is fixed at full here, as is the layer below; the game takes them from the world
        // and the model.
        int light = 0xF000F0;
        model.method_2819(entity, entity.limbAngle, entity.limbDistance, entity.field_6012, entity.yaw, entity.pitch);
        model.method_2828(matrices, vertexConsumers.getBuffer(new class_1921("entity_cutout_no_cull", method_3931(entity))), light, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);
        for (class_3887<T, M> feature : features) {
            feature.method_4199(matrices, vertexConsumers, light, entity, entity.limbAngle, entity.limbDistance, 0.0f, entity.field_6012, entity.yaw, entity.pitch);
        }
    }
}
