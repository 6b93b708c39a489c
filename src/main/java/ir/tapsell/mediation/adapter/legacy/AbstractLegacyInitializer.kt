/*
 * Starts the legacy Tapsell ad network and builds its component for mediation. buildComponent
 * requires the session component to be registered already. It stores the core, mediator and
 * session components in the shared LegacyDependencies object, then returns a new
 * LegacyComponentImpl. initialize starts the Tapsell SDK with the configured key. On success it
 * reports the AdapterRegistry that a subclass builds through createAdapterRegistry. It reports a
 * failure when the application context is not an Application.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Application
import android.content.Context

import ir.tapsell.mediation.adapter.legacy.internal.LegacyComponent
import ir.tapsell.mediation.adapter.legacy.internal.LegacyComponentImpl
import ir.tapsell.mediation.adapter.legacy.internal.LegacyDependencies
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.sdk.Tapsell

internal abstract class AbstractLegacyInitializer : AdapterInitializer<LegacyComponent>() {
  override val adNetwork = AdNetwork.Name.Legacy
  override val componentType = LegacyComponent::class.java

  override fun initialize(
    context: Context,
    config: AdNetworkConfig,
    listener: AdNetworkInitializationListener,
  ) {
    // The as? cast yields null instead of throwing when the application context is not an
    // Application, which leads to the failure branch below.
    val app = context.applicationContext as? Application
    if (app != null) {
      Tapsell.initialize(app, config.key)
      listener.onSuccess(createAdapterRegistry())
    } else {
      listener.onFailure("Could not get application context needed to initialize.")
    }
  }

  @Throws(ComponentNotAvailableException::class)
  override fun buildComponent(
    core: CoreComponent,
    mediator: MediatorComponent,
  ): LegacyComponent {
    // The session component must be available before building this component.
    val sessionComponent = TapsellInternals.getComponent(SessionComponent::class.java)
      ?: throw ComponentNotAvailableException("Session")

    // These shared fields are written before the implementation is constructed, and each call to
    // buildComponent overwrites the values stored by the previous one.
    LegacyDependencies.coreComponent = core
    LegacyDependencies.mediatorComponent = mediator
    LegacyDependencies.sessionComponent = sessionComponent
    return LegacyComponentImpl()
  }

  /**
   * Creates AdapterRegistry. Called at SDK initialization step. Implementations can access the
   * instance of the legacy component that is created before calling this method.
   *
   * @return An instance of AdapterRegistry.
   */
  abstract fun createAdapterRegistry(): AdapterRegistry
}
