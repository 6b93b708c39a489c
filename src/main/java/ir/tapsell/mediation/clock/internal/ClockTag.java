/*
 * Holds one log tag, built once from "Clock" by Tag.of.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.core.internal.log.Tag;

public abstract class ClockTag {
    public static final String TAG = Tag.of("Clock");
}
