/*
 * Fetches the Admob adapter component from TapsellInternals for callers that need its registry or
 * adapters. When the component is absent, it logs the caller's message under the Tapsell tag, with
 * an exception saying initialization likely failed, and returns null, so callers must check for
 * null.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import android.util.Log;

import ir.tapsell.mediation.core.LogTag;
import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.TapsellInternals;

public final class AdmobComponentLookup {

    public static final AdmobAdapterComponent getAdapterComponent(String message) {
        AdmobAdapterComponent component =
                TapsellInternals.INSTANCE.getComponent(AdmobAdapterComponent.class);
        if (component == null) {
            Log.e(
                    LogTag.T_TAPSELL,
                    message,
                    new TapsellException(
                            "Unable to obtain the Tapsell Admob adapter component. This probably means that the Tapsell initialization has failed.",
                            null
                    )
            );
            return null;
        }
        return component;
    }
}
