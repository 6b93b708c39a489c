/*
 * An empty class; ViewVisibility holds one instance in its Companion field.
 */
package ir.tapsell.mediation.billboard.internal;

public final class VisibilityCompanion {
}
