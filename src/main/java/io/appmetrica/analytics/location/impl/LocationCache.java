package io.appmetrica.analytics.location.impl;

import android.location.Location;
import android.location.LocationManager;

import io.appmetrica.analytics.coreutils.internal.cache.SynchronizedDataCache;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Location cache that accepts a new fix only from the GPS or network provider and only when it
 * beats the cached one.
 */
public final class LocationCache extends SynchronizedDataCache {

    public static final List<String> PROVIDERS = Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
    public static final long ACCURACY_THRESHOLD = 200L;
    public static final long SHORT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    public static final long LONG_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2);
    public static final long FALLBACK_ACCURACY = 50;

    public final LocationComparisonConfig delegate;

    public LocationCache() {
        // Default timeouts work out to 10000 ms and 20000 ms, with a significant time delta of
        // 120000 ms.
        this(new LocationComparisonConfig(LONG_TIMEOUT_MS), SHORT_TIMEOUT_MS, SHORT_TIMEOUT_MS * 2);
    }

    public LocationCache(final LocationComparisonConfig delegate,
                  final long shortTimeout,
                  final long longTimeout) {
        super(shortTimeout, longTimeout, "location");
        this.delegate = delegate;
    }

    public final boolean isUpdateNeeded(final Location location) {
        // Fixes from any other provider are always rejected; otherwise an empty or stale cache
        // accepts any fix before the quality comparison runs.
        return PROVIDERS.contains(location.getProvider()) && (mCachedData.isEmpty() || mCachedData.shouldUpdateData() ||
                isBetterLocation(location, (Location) mCachedData.getData(), delegate.significantTimeDelta, ACCURACY_THRESHOLD));
    }

    @Override
    public final boolean shouldUpdate(final Object location) {
        return isUpdateNeeded((Location) location);
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location    The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation,
                                            long significantTimeDelta,
                                            long accuracyThreshold) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        if (location == null) {
            return false;
        }

        // Check whether the new location fix is newer or older
        final long elapsed = location.getTime() - currentBestLocation.getTime();
        final boolean isSignificantlyNewer = elapsed > significantTimeDelta;
        final boolean isSignificantlyOlder = elapsed < -significantTimeDelta;
        final boolean isNewer = elapsed > 0;

        if (isSignificantlyNewer) {
            return true;
            // If the new location is significantly older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        final int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        final boolean isSignificantlyLessAccurate = accuracyDelta > accuracyThreshold;
        final boolean isMoreAccurate = accuracyDelta < 0;
        final boolean isLessAccurate = accuracyDelta > 0;

        // Check if the old and new location are from the same provider
        final String newProvider = location.getProvider();
        final String oldProvider = currentBestLocation.getProvider();
        // Two null providers count as the same provider.
        final boolean isFromSameProvider = newProvider == null ? oldProvider == null : newProvider.equals(oldProvider);

        // Rules are checked in order: a more accurate fix wins even when slightly older, and a
        // newer fix wins unless less accurate, or unless it is worse by more than the threshold or
        // comes from another provider.
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }
}
