/*
 * Marks the billboard adapter's dependency graph as an AdapterComponent.
 */
package ir.tapsell.mediation.adapter.billboard.internal;

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent;

public interface BillboardAdapterComponent extends AdapterComponent {
}
