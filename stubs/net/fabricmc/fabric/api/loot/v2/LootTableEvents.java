// Stand-in for Fabric API's LootTableEvents, not Fabric's code.
package net.fabricmc.fabric.api.loot.v2;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;
import net.minecraft.class_52;

public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>();

    public interface Modify {
        /**
         * The managers are untyped Objects here, unlike in Fabric API.
         */
        void modifyLootTable(Object resourceManager, Object lootManager, class_2960 id, class_52 tableBuilder, LootTableSource source);
    }
}
