/*
 * Keeps two maps keyed by string that keep insertion order: request listeners and native ad-state
 * listeners. LinkedHashMap is not synchronized, so callers on several threads must coordinate
 * access.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener;
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener;

import java.util.LinkedHashMap;

public final class AdmobRegistry {
    public final LinkedHashMap<String, AdNetworkRequestListener> requestListeners = new LinkedHashMap<>();

    public final LinkedHashMap<String, AdapterAdStateListener.Native> adStateListeners = new LinkedHashMap<>();
}
