package ir.tapsell.mediation.sentry.di

import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.tasks.SentryLogPosterTask
import ir.tapsell.mediation.sentry.tasks.SentryReportTask

/**
 * What the error-report module offers the others; SentryInitializer registers it under "Sentry".
 */
internal interface SentryComponent : TapsellModuleComponent {
    fun sentry(): Sentry
    /**
     * The tasks get their dependencies through these calls, not through their constructors.
     */
    fun inject(task: SentryLogPosterTask)
    fun inject(task: SentryReportTask)
}
