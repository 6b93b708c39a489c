/*
 * Interface that declares no methods, so implementing it adds no behavior.
 */
package ir.tapsell.mediation.billboard.internal;

public interface BillboardListener {
}
