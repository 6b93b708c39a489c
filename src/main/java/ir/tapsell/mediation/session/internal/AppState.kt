/*
 * Pairs the lifecycle notifier with a resumed flag that starts false.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

internal class AppState(val appLifecycleNotifier: AppLifecycleNotifier) {
    var isResumed: Boolean = false
}
