/*
 * Component declaration that draws on CoreComponent and SentryComponent to expose the app
 * lifecycle notifier and to inject the members of a SessionEndDetectorTask.
 */
package ir.tapsell.mediation.session.di

import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.di.dagger.Component
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

@Component(
    dependencies = [CoreComponent::class, SentryComponent::class]
)
internal interface SessionComponent :
    TapsellModuleComponent {
    fun appLifecycleNotifier(): AppLifecycleNotifier
    fun inject(task: SessionEndDetectorTask)
}
