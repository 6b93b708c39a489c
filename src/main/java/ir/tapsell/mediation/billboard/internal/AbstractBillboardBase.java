/*
 * Declares an empty abstract class with no fields or methods.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class AbstractBillboardBase {
}
