/*
 * Final class with no fields or methods beyond the implicit constructor.
 */
package ir.tapsell.mediation.billboard.internal;

public final class BillboardPlaceholder {
}
