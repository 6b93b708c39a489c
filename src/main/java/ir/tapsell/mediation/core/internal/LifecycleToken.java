/*
 * Empty class; LifecycleFactory creates a new one for each ManifestSettings.
 */
package ir.tapsell.mediation.core.internal;

public final class LifecycleToken {}
