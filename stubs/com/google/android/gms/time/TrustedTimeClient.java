package com.google.android.gms.time;

/*
 * Stand-in for Play Services' TrustedTimeClient: the current time from Google's time signal, or
 * null when there is none.
 */
public interface TrustedTimeClient {
    Long computeCurrentUnixEpochMillis();
}
