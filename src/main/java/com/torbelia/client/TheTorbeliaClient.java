/*
 * Registers the Torbelia model layer with the mesh from TheTorbeliaModel.getTexturedModelData when
 * the client starts. It also binds TheTorbeliaRenderer as the renderer for
 * ModEntities.THE_TORBELIA.
 */
package com.torbelia.client;

import com.torbelia.ModEntities;
import com.torbelia.client.model.TheTorbeliaModel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

public class TheTorbeliaClient implements ClientModInitializer {
    /**
     * Layer the-torbelia:the_torbelia named main. TheTorbeliaRenderer bakes its model from this
     * same constant, so the registration and the renderer must keep sharing it.
     */
    public static final class_5601 TORBELIA_LAYER =
            new class_5601(new class_2960("the-torbelia", "the_torbelia"), "main");

    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(TORBELIA_LAYER, TheTorbeliaModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.THE_TORBELIA, TheTorbeliaRenderer::new);
    }
}
