package com.google.android.gms.ads.initialization;

import java.util.Map;

/*
 * Stand-in for Google Mobile Ads' InitializationStatus: the status of each adapter, by class name.
 */
public final class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
