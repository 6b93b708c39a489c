/*
 * Refreshes the last known device location on request, but only when the permission strategy
 * grants the needed permissions for the held context. Each call picks a wrapper: when the Play
 * Services LocationRequest class can be found, a GplLibraryWrapper is built from the shared
 * listener, the handler executor's looper, the executor itself and a value of 1000 ms; otherwise a
 * DummyGplLibraryWrapper is used. The four injected collaborators are fixed at construction and
 * reused by every call.
 */
package io.appmetrica.analytics.location.impl;

import android.content.Context;
import android.location.LocationListener;
import android.os.Looper;

import io.appmetrica.analytics.coreapi.internal.executors.IHandlerExecutor;
import io.appmetrica.analytics.coreapi.internal.permission.PermissionResolutionStrategy;
import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils;
import io.appmetrica.analytics.gpllibrary.internal.GplLibraryWrapper;
import io.appmetrica.analytics.gpllibrary.internal.IGplLibraryWrapper;
import io.appmetrica.analytics.locationapi.internal.LastKnownLocationExtractor;

import java.util.concurrent.TimeUnit;

public final class LastKnownLocationUpdater implements LastKnownLocationExtractor {

    public final Context context;
    public final PermissionResolutionStrategy permissionStrategy;
    public final LocationListener locationListener;
    public final IHandlerExecutor handlerExecutor;
    public final GplLibraryWrapperProvider helper = new GplLibraryWrapperProvider();

    public LastKnownLocationUpdater(
            Context context,
            PermissionResolutionStrategy permissionStrategy,
            LocationListener locationListener,
            IHandlerExecutor handlerExecutor
    ) {
        this.context = context;
        this.permissionStrategy = permissionStrategy;
        this.locationListener = locationListener;
        this.handlerExecutor = handlerExecutor;
    }

    @Override
    public final void updateLastKnownLocation() {
        // Without the permissions the call does nothing: no wrapper is built and no update is
        // asked for.
        if (permissionStrategy.hasNecessaryPermissions(context)) {
            try {
                IGplLibraryWrapper wrapper = null;
                // Play Services location is optional; use the fallback wrapper when it is missing or fails
                if (ReflectionUtils.detectClassExists("com.google.android.gms.location.LocationRequest")) {
                    try {
                        Looper looper = handlerExecutor.getLooper();
                        // A failure while getting the looper or building this wrapper leaves
                        // wrapper null, which selects the fallback below.
                        wrapper = new GplLibraryWrapper(
                                context,
                                locationListener,
                                looper,
                                handlerExecutor,
                                TimeUnit.SECONDS.toMillis(1)
                        );
                    } catch (Throwable ignored) {
                    }
                }
                if (wrapper == null) {
                    wrapper = new DummyGplLibraryWrapper();
                }
                // The outer catch swallows any Throwable from building the fallback or from the
                // update itself, so this step never throws to the caller.
                wrapper.updateLastKnownLocation();
            } catch (Throwable ignored) {
            }
        }
    }
}
