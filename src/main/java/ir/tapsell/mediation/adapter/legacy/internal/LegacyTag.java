/*
 * Builds the log tag from the text Legacy once, when the class initializes.
 */
package ir.tapsell.mediation.adapter.legacy.internal;

import ir.tapsell.mediation.core.internal.log.Tag;

public abstract class LegacyTag {
    public static final String tag = Tag.of("Legacy");
}
