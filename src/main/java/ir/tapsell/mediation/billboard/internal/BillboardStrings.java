/*
 * Static, mutable string slot for an application id; it stays null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class BillboardStrings {
    public static String applicationId;
}
