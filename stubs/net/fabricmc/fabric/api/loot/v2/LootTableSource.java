// Stand-in for Fabric API's LootTableSource, not Fabric's code.
package net.fabricmc.fabric.api.loot.v2;

public enum LootTableSource {
    VANILLA, REPLACED, MOD, DATA_PACK;

    public boolean isBuiltin() {
        return this == VANILLA || this == MOD;
    }
}
