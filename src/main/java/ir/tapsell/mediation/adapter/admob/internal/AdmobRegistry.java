package ir.tapsell.mediation.adapter.admob.internal;

import java.util.LinkedHashMap;

/**
 * Both maps keep insertion order, so iteration follows registration order.
 */
public final class AdmobRegistry {
    public final LinkedHashMap components = new LinkedHashMap<>();

    public final LinkedHashMap adapters = new LinkedHashMap<>();
}
