/*
 * Starts the error-report module. initialize needs the core component to be registered already. It
 * builds the Sentry component on the core component and registers it. It then adds a log handler
 * built over the log storage, the core task scheduler and the Sentry config. Finally it starts the
 * scheduling controller.
 */
package ir.tapsell.mediation.sentry

import android.content.Context
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.internal.LogStorage
import ir.tapsell.mediation.sentry.internal.SchedulingController
import ir.tapsell.mediation.sentry.internal.SentryComponentImpl
import ir.tapsell.mediation.sentry.internal.SentryConfig
import ir.tapsell.mediation.sentry.internal.SentryLogHandler

/**
 * Builds the error-report component and registers it under "Sentry", has error logs posted, and
 * starts the periodic report.
 */
internal class SentryInitializer : TapsellComponentInitializer() {
    override fun initialize(context: Context) {
        // Without the core component this throws ComponentNotAvailableException, so core must be
        // initialized before this initializer runs.
        val core = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        val sentryComponent = SentryComponentImpl(core)
        // Registration comes before the handler and the controller start, so lookups made from
        // this point on find the Sentry component.
        TapsellInternals.registerComponent(TapsellInternals.SENTRY, SentryComponent::class.java, sentryComponent)

        // The handler is added before the controller starts, so every log written after this line
        // reaches it.
        Tlog.addHandler(
            SentryLogHandler(
                sentryComponent.logStorageProvider.get() as LogStorage,
                core.taskScheduler(),
                sentryComponent.configProvider.get() as SentryConfig,
            )
        )
        (sentryComponent.schedulingControllerProvider.get() as SchedulingController).start()
    }
}
