/*
 * Creates one entity type with the id the-torbelia:the_torbelia and a 0.8 by 2.7 size through
 * Fabric's entity type builder, and attaches the attribute set from
 * TheTorbeliaEntity.createTorbeliaAttributes when register is called.
 */
package com.torbelia;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * The registry call runs in the static initializer when the class first loads, and calling
     * register triggers that load before the attributes are attached.
     */
    public static final class_1299<TheTorbeliaEntity> THE_TORBELIA = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("the-torbelia", "the_torbelia"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, TheTorbeliaEntity::new)
                    .dimensions(class_4048.method_18385(0.8f, 2.7f))
                    .build()
    );

    public static void register() {
        TheTorbelia.LOGGER.info("Registering The Torbelia entity.");
        FabricDefaultAttributeRegistry.register(THE_TORBELIA, TheTorbeliaEntity.createTorbeliaAttributes());
    }
}
