/*
 * Builds the session component from the already registered Core and Sentry components, fills this
 * initializer's fields from it, hooks activity lifecycle callbacks and publishes the component
 * through TapsellInternals. The order matters. Every field is assigned before the listener is
 * registered and before this initializer is handed to SessionInitializerAction on the CPU
 * executor, so that action and the callbacks see them set.
 */
package ir.tapsell.mediation.session

import android.app.Application
import android.content.Context

import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.di.dagger.internal.Preconditions
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.internal.AppState
import ir.tapsell.mediation.session.internal.SessionActivityListener
import ir.tapsell.mediation.session.internal.SessionComponentImpl
import ir.tapsell.mediation.session.internal.SessionInitializerAction
import ir.tapsell.mediation.session.internal.SessionProvider
import ir.tapsell.mediation.session.internal.SessionSentryDataProvider
import javax.inject.Inject

internal class SessionInitializer : TapsellComponentInitializer() {

    @Inject
    lateinit var lifecycleListener: SessionActivityListener

    @Inject
    lateinit var sentryDataProvider: SessionSentryDataProvider

    @Inject
    lateinit var sessionProvider: SessionProvider

    @Inject
    lateinit var appState: AppState

    @Throws(ComponentNotAvailableException::class)
    override fun initialize(context: Context) {

        // Both lookups throw ComponentNotAvailableException when their component is not
        // registered, so Core and Sentry must be registered before Session.
        val core =
            TapsellInternals.getComponent(CoreComponent::class.java) ?: throw ComponentNotAvailableException("Core")
        val sentry =
            TapsellInternals.getComponent(SentryComponent::class.java) ?: throw ComponentNotAvailableException("Sentry")

        val coreComponent = Preconditions.checkNotNull(core)
        val sentryComponent = Preconditions.checkNotNull(sentry)
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(sentryComponent, SentryComponent::class.java)
        // The @Inject fields are not filled by an inject call here; each one is assigned by hand
        // from this component's providers below.
        val sessionComponent = SessionComponentImpl(coreComponent, sentryComponent)

        // fill this initializer's dependencies from the session component
        lifecycleListener =
            SessionActivityListener(sessionComponent.appLifecycleNotifierProvider.get())
        appState = sessionComponent.appStateProvider.get()
        sessionProvider = sessionComponent.sessionTrackerProvider.get()
        sentryDataProvider = SessionSentryDataProvider(
            sessionComponent.sessionStoreProvider.get(),
            Preconditions.checkNotNullFromComponent(sentryComponent.sentry())
        )

        // The cast throws ClassCastException if the application context is not an Application.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(lifecycleListener)

        // Publishes the component under the SESSION key and the SessionComponent class, only after
        // every field of this initializer has been set.
        TapsellInternals.registerComponent(TapsellInternals.SESSION, SessionComponent::class.java, sessionComponent)

        cpuExecutor(SessionInitializerAction(this))
    }

}
