package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent;

/**
 * Marker type used as the key when looking up the adapter component.
 */
public interface AdmobAdapterComponent extends AdapterComponent {
}
