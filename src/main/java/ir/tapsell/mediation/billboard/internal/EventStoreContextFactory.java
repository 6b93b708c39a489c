/*
 * Wires five dependencies into an EventStoreContext: a task scheduler, the billboard config, the
 * ad state notifier, the onboard ads holder and an EventStore. get() resolves them in the order
 * the constructor takes them, scheduler first and event store last, so providers that do work on
 * first use run in that order.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.core.internal.task.TaskScheduler;
import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;

/**
 * Builds a new EventStoreContext on every get(). Each dependency is pulled from its own
 * provider, so scoping is decided by those providers.
 */
public final class EventStoreContextFactory implements Factory {
   public final Provider configProvider;
   public final Provider eventStoreProvider;
   public final Provider holderProvider;
   public final Provider notifierProvider;
   public final Provider schedulerProvider;

   /**
    * The parameter order differs from the field declaration order, so callers must pass the
    * scheduler first and the event store last.
    */
   public EventStoreContextFactory(TaskSchedulerProvider schedulerProvider, Provider configProvider, Provider notifierProvider, Factory holderProvider, Provider eventStoreProvider) {
      this.schedulerProvider = schedulerProvider;
      this.configProvider = configProvider;
      this.notifierProvider = notifierProvider;
      this.holderProvider = holderProvider;
      this.eventStoreProvider = eventStoreProvider;
   }

   @Override
   public final Object get() {
      TaskScheduler scheduler = (TaskScheduler) this.schedulerProvider.get();
      BillboardConfig config = (BillboardConfig) this.configProvider.get();
      AdStateNotifier notifier = (AdStateNotifier) this.notifierProvider.get();
      AbstractOnboardAdsHolder holder = (AbstractOnboardAdsHolder) this.holderProvider.get();
      // The EventStore provider is read last, after the config it is itself built from has already
      // been resolved for this context.
      EventStore eventStore = (EventStore) this.eventStoreProvider.get();
      return new EventStoreContext(scheduler, config, notifier, holder, eventStore);
   }
}
