/*
 * Wires up the billboard ad module in two stages. buildComponent looks up the shared core
 * components, builds a BillboardComponentImpl around the given ads holder, injects this object's
 * fields from it and registers it under "Billboard". initialize must come afterwards, since it
 * reads those injected fields. It stores the application key, schedules config fetching, and
 * attaches listeners to each collaborator's ad state notifier, so that show, pause, resume,
 * dismiss, click, impression, failure and destroy states reach the drawer, reward, event and
 * callback logic. Event and callback-report relays are debounced by config-driven times, and
 * posting tasks are scheduled at once when stored events or reports are already present.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.event.ClickListener
import ir.tapsell.mediation.billboard.ad.event.DismissListener
import ir.tapsell.mediation.billboard.ad.event.ImpressionListener
import ir.tapsell.mediation.billboard.ad.event.ShowFailureListener
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.AdDrawerDestroyListener
import ir.tapsell.mediation.billboard.internal.AdDrawerShowInitListener
import ir.tapsell.mediation.billboard.internal.AdHolderDependencies
import ir.tapsell.mediation.billboard.internal.AdPauseAction
import ir.tapsell.mediation.billboard.internal.AdResumeAction
import ir.tapsell.mediation.billboard.internal.BackButtonClickListener
import ir.tapsell.mediation.billboard.internal.BackButtonDestroyListener
import ir.tapsell.mediation.billboard.internal.BillboardComponentImpl
import ir.tapsell.mediation.billboard.internal.BillboardConfigFetchTaskOptions
import ir.tapsell.mediation.billboard.internal.BillboardMoshiConfig
import ir.tapsell.mediation.billboard.internal.BillboardStrings
import ir.tapsell.mediation.billboard.internal.CallbackReportManager
import ir.tapsell.mediation.billboard.internal.CallbackReportPosterTaskOptions
import ir.tapsell.mediation.billboard.internal.BillboardPeriodicConfigFetchTaskOptions
import ir.tapsell.mediation.billboard.internal.ConfigProvider
import ir.tapsell.mediation.billboard.internal.ConfigUpdateListener
import ir.tapsell.mediation.billboard.internal.EventStoreContext
import ir.tapsell.mediation.billboard.internal.EventPosterTaskOptions
import ir.tapsell.mediation.billboard.internal.ImpressionDetector
import ir.tapsell.mediation.billboard.internal.ImpressionShowInitListener
import ir.tapsell.mediation.billboard.internal.NextPageAction
import ir.tapsell.mediation.billboard.internal.OnboardAdContext
import ir.tapsell.mediation.billboard.internal.OnboardAdRegistry
import ir.tapsell.mediation.billboard.internal.RemoveDrawerAction
import ir.tapsell.mediation.billboard.internal.ReportSendScheduler
import ir.tapsell.mediation.billboard.internal.ScheduleRetryAction
import ir.tapsell.mediation.billboard.internal.ShowFailureAction
import ir.tapsell.mediation.billboard.internal.ShowInitCallbackAction
import ir.tapsell.mediation.billboard.internal.TriggerRewardAction
import ir.tapsell.mediation.billboard.internal.UserIdAvailabilityListener
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.days
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.minutes
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.di.javax.inject.Inject
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.core.di.CoreComponent

/**
 * Holds the module's injected collaborators. Every lateinit field stays unset until buildComponent
 * calls component.inject(this), and reading one earlier throws
 * UninitializedPropertyAccessException.
 */
internal class BillboardCoreInitializer {

    @Inject
    lateinit var adDrawer: OnboardAdContext

    @Inject
    lateinit var backButtonClickListener: BackButtonClickListener

    @Inject
    lateinit var callbackCaller: CallbackHandler

    @Inject
    lateinit var callbackReporter: CallbackReportManager

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var eventCoordinator: EventStoreContext

    @Inject
    lateinit var impressionDetector: ImpressionDetector

    @Inject
    lateinit var orientationChangeNotifier: OnboardAdRegistry

    @Inject
    lateinit var rewardNotifier: AdHolderDependencies

    /**
     * Looks up the mediator, session, core and sentry components through requireComponent. Only
     * the core component and the given holder are passed to BillboardComponentImpl, which is
     * returned to the caller.
     */
    fun buildComponent(onboardAdsHolder: AbstractOnboardAdsHolder): BillboardComponent {
        val mediatorComponent = TapsellInternals.requireComponent(MediatorComponent::class.java)
        val sessionComponent = TapsellInternals.requireComponent(SessionComponent::class.java)
        val coreComponent = TapsellInternals.requireComponent(CoreComponent::class.java)
        val sentryComponent = TapsellInternals.requireComponent(SentryComponent::class.java)

        val component = BillboardComponentImpl(coreComponent, onboardAdsHolder)

        // Injection has to happen here, before initialize, because setupListeners and
        // setupConfigFetchTask read the lateinit fields it fills.
        component.inject(this)

        // Registering under the BillboardComponent class puts this instance in TapsellInternals,
        // the same registry the other components were read from above.
        TapsellInternals.registerComponent(
            "Billboard",
            BillboardComponent::class.java,
            component
        )

        return component
    }

    /**
     * Passes BillboardMoshiConfig to enhance on the shared TapsellMoshi instance.
     */
    fun extendMoshi(moshi: TapsellMoshi) {
        moshi.enhance(BillboardMoshiConfig)
    }

    fun initialize(config: AdNetworkConfig) {
        // The key is stored before the config fetch and the listeners are set up.
        BillboardStrings.applicationId = config.key

        setupConfigFetchTask()
        setupListeners()
    }

    private fun setupListeners() {
        // Each drawer listener is built around the drawer itself, so every state reported by
        // stateNotifier acts directly on that drawer.
        with(adDrawer) {
            stateNotifier.onShowInit(AdDrawerShowInitListener(this))
            stateNotifier.onResume(AdResumeAction(this))
            stateNotifier.onPageDismiss(NextPageAction(this))
            stateNotifier.onPause(AdPauseAction(this))
            stateNotifier.onShowFailure(ShowFailureAction(this))
            stateNotifier.onDestroy(AdDrawerDestroyListener(this))
        }
        impressionDetector.adStateNotifier.onShowInit(ImpressionShowInitListener(impressionDetector))
        backButtonClickListener.adStateNotifier.onDestroy(BackButtonDestroyListener(backButtonClickListener))
        orientationChangeNotifier.adStateNotifier.onDestroy(RemoveDrawerAction(orientationChangeNotifier))
        // The reward action is hooked to dismiss, not to show or impression, so it runs only when
        // the ad is dismissed.
        rewardNotifier.adStateNotifier.onDismiss(TriggerRewardAction(rewardNotifier))
        with(eventCoordinator) {
            // Bursts on eventRelay are debounced by eventDebounceTime, 300 ms by default, before
            // ScheduleRetryAction runs, so one scheduling covers a run of close events.
            eventRelay.debounce(billboardConfig.getTime("eventDebounceTime", millis(300L)))
                .justDo(to = ScheduleRetryAction(this))
            adStateNotifier.onImpression(ImpressionListener(this))
            adStateNotifier.onShowFailure(ShowFailureListener(this))
            adStateNotifier.onClick(ClickListener(this))
            adStateNotifier.onDismiss(DismissListener(this))
            // Events left over from an earlier run are posted again
            if (!eventStore.persistedEvents.isEmpty()) {
                // The retry count comes from eventRequestRetryCount, 2 by default, and is handed
                // to the posting task.
                val retryCount = billboardConfig.getInteger("eventRequestRetryCount", 2)
                taskScheduler.scheduleTask(EventPosterTaskOptions(retryCount))
            }
        }
        callbackCaller.adStateNotifier.onShowInit(ShowInitCallbackAction(callbackCaller))
        with(callbackReporter) {
            // Callback reports wait much longer: callbackReportDebounceTime defaults to 3 minutes
            // before ReportSendScheduler runs.
            relay.debounce(billboardConfig.getTime("callbackReportDebounceTime", minutes(3L)))
                .justDo(to = ReportSendScheduler(this))
            // Stored reports are scheduled for posting right away, instead of waiting for a new
            // report to pass the debounce.
            if (!reports.isEmpty()) {
                taskScheduler.scheduleTask(CallbackReportPosterTaskOptions.instance)
            }
        }
    }

    private fun setupConfigFetchTask() = with(configProvider) {
        // Periodic fetching stays off unless configUpdateEnabled is set, with an interval of one
        // day by default. When it is off, the task named billboard_config_fetch_task is cancelled.
        if (baseConfig.getBoolean("configUpdateEnabled", false)) {
            val interval = baseConfig.getTime(
                "configUpdateInterval",
                days(1L)
            )
            scheduler.schedulePeriodicTask(
                BillboardPeriodicConfigFetchTaskOptions(interval)
            )
        } else {
            scheduler.cancelTask("billboard_config_fetch_task")
        }

        // These steps run whatever the periodic setting is, so a one-off fetch is scheduled on
        // every initialize call, after both listeners are registered.
        userIdAvailability.waitForUserIdAvailability(UserIdAvailabilityListener(this))
        baseConfig.onConfigUpdate(ConfigUpdateListener(this))
        scheduler.scheduleTask(BillboardConfigFetchTaskOptions.instance)
    }
}
