/*
 * Holds three shared log tag strings, each built once through Tag.of when the class loads.
 */
package ir.tapsell.mediation.session.internal;

import ir.tapsell.mediation.core.internal.log.Tag;

public abstract class LogTags {
    public static final String sessionTag = Tag.of("Session");
    public static final String lifecycleTag = Tag.of("Lifecycle");
    public static final String activityTag = Tag.of("Activity");
}
