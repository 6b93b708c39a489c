/*
 * Builds a CallbackReportManager from five dependencies each time get() runs. The scheduler, Moshi
 * and storage are read straight from the core component held by their wrapper providers. The API
 * client and billboard config come from providers that BillboardComponentImpl caches with
 * DoubleCheck.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Preconditions;
import ir.tapsell.mediation.di.dagger.internal.Provider;

public final class CallbackReporterFactory implements Factory {
  public final TaskSchedulerProvider taskSchedulerProvider;

  public final Provider apiClientProvider;

  /**
   * Supplies the BillboardConfig; the cast in get() depends on that.
   */
  public final Provider configProvider;

  public final TapsellMoshiProvider tapsellMoshiProvider;

  public final TapsellStorageProvider tapsellStorageProvider;

  public CallbackReporterFactory(TaskSchedulerProvider taskSchedulerProvider,
      Provider apiClientProvider, Provider configProvider,
      TapsellMoshiProvider tapsellMoshiProvider,
      TapsellStorageProvider tapsellStorageProvider) {
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.apiClientProvider = apiClientProvider;
    this.configProvider = configProvider;
    this.tapsellMoshiProvider = tapsellMoshiProvider;
    this.tapsellStorageProvider = tapsellStorageProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so every call makes a new manager. A null from any of the three core
    // services fails its checkNotNullFromComponent call before the manager is constructed.
    return new CallbackReportManager(
        Preconditions.checkNotNullFromComponent(taskSchedulerProvider.coreComponent.taskScheduler()),
        (BillboardApiClient) apiClientProvider.get(),
        (BillboardConfig) configProvider.get(),
        Preconditions.checkNotNullFromComponent(tapsellMoshiProvider.coreComponent.tapsellMoshi()),
        Preconditions.checkNotNullFromComponent(tapsellStorageProvider.coreComponent.tapsellStorage()));
  }
}
