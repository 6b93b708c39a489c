/*
 * Passes the results of adapter initialization into the mediator's adapter provider. On success,
 * the adapters in the returned registry are registered. On failure, the message is recorded
 * against the initializer's ad network. The init timeout goes to the base class.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.di.MediatorComponent;

public final class MediatorAdapterInitializers extends BaseAdapterInitializers {

    public final MediatorComponent component;
    public final AdapterInitializer initializer;

    public MediatorAdapterInitializers(
            final MediatorComponent component,
            final AdapterInitializer initializer,
            final Time initTimeout
    ) {
        super(initTimeout);
        this.component = component;
        this.initializer = initializer;
    }

    @Override
    public final void initialized(AdapterRegistry registry) {
        component.adapterProvider().registerAdapters(registry);
    }

    @Override
    public final void initializationFailed(String message) {
        // The network comes from the initializer, because the failure callback carries only the
        // message.
        component.adapterProvider().registerFailure(initializer.getAdNetwork(), message);
    }
}
