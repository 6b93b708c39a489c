/*
 * Holds one raw, insertion-ordered LinkedHashMap that the constructor creates empty and the final
 * field keeps for the object's life.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import java.util.LinkedHashMap;

public final class LegacyRegistry {
    public final LinkedHashMap entries;
    public LegacyRegistry() {
        this.entries = new LinkedHashMap();
    }
}
