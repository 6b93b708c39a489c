/*
 * Shows an already registered full-screen onboard ad in its own activity. onCreate injects
 * dependencies from the billboard component and reads the ad id from the intent extras or the
 * saved state. It then looks the ad up in the onboard ads holder, moves the ad's container into
 * this activity and draws it. Later lifecycle callbacks, back presses and configuration changes
 * are forwarded to the injected notifiers, keyed by the ad id. The ad's fullScreenActivity field
 * is set and cleared to record whether this activity is currently in front.
 */
package ir.tapsell.mediation.billboard.ad

import android.annotation.TargetApi
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.window.OnBackInvokedCallback
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BackButtonClickListener
import ir.tapsell.mediation.billboard.internal.NoAdIdLogAction
import ir.tapsell.mediation.billboard.internal.NoOnboardAdLogAction
import ir.tapsell.mediation.billboard.internal.WindowLayoutHelper
import ir.tapsell.mediation.billboard.internal.BaseFullScreenOnboardAd
import ir.tapsell.mediation.billboard.internal.OnboardAdRegistry
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.di.javax.inject.Inject

internal class FullScreenAdActivity : Activity() {
    /**
     * Set only at the end of a successful onCreate. While it is null, the lifecycle callbacks only
     * log an error.
     */
    private var onboardAd: BaseFullScreenOnboardAd? = null

    @Inject
    lateinit var onboardAdsHolder: AbstractOnboardAdsHolder

    @Inject
    lateinit var stateHolder: AdStateNotifier

    @Inject
    lateinit var backButtonClickNotifier: BackButtonClickListener

    @Inject
    lateinit var orientationChangeNotifier: OnboardAdRegistry

    /**
     * From Android 13 on, back navigation goes through OnBackInvokedDispatcher. This registers a
     * callback that sends it to the same back-button notifier that onBackPressed uses.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    fun registerBackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                1000,
                OnBackInvokedCallback { dispatchBackPress(this) }
            )
        }
    }

    override fun onBackPressed() {
        onboardAd?.let {
            backButtonClickNotifier.notify(it.ad.id)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onboardAd?.let {
            orientationChangeNotifier.notify(it.ad.id)
        } ?: Tlog.error(
            LogTag.T_BILLBOARD, LogTag.T_ACTIVITY,
            "Config change was called while no ad info was available."
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen theme must be set before super.onCreate so that it applies to the window
        // being created.
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        super.onCreate(savedInstanceState)
        try {
            TapsellInternals.getComponent(BillboardComponent::class.java)?.inject(this)
                ?: throw TapsellException("Unable to get billboard component in ad activity")

            // Intent extras take precedence, and the saved bundle is read only when the intent
            // carries no extras.
            val extras = intent?.extras ?: savedInstanceState
            val adId = extras?.getString("fullscreen-ad-id") ?: run {
                cpuExecutor(NoAdIdLogAction)
                null
            }
            val ad = if (adId != null) {
                onboardAdsHolder.getOnboardAd(adId).let {
                    // An ad that is registered but is not a BaseFullScreenOnboardAd is handled
                    // like a missing one: it is logged and the activity finishes.
                    it as? BaseFullScreenOnboardAd ?: run {
                        cpuExecutor(NoOnboardAdLogAction(adId))
                        null
                    }
                }
            } else null

            if (ad != null) {
                ad.fullScreenActivity = this
                registerBackCallback()
                ad.container.apply {
                    (parent as? ViewGroup)?.removeView(this)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        WindowLayoutHelper.adjustLayout(this)
                }.let {
                    setContentView(it)
                }
                ad.draw()
                // Assigned only after draw returns, so an exception while drawing leaves onboardAd
                // null and the catch block finishes the activity.
                this.onboardAd = ad
            } else {
                finishAfterTransition()
            }
        } catch (ex: Exception) {
            Tlog.error(
                LogTag.T_BILLBOARD, ir.tapsell.mediation.LogTag.T_SHOW, LogTag.T_ACTIVITY,
                "Unknown error occurred in fullscreen ad activity creation",
                ex
            )
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy caused by a configuration change does not end the ad. Only a destroy outside a
        // configuration change sends the destroy state.
        if (onboardAd != null && !isChangingConfigurations) {
            stateHolder.triggerDestroy(onboardAd!!.ad.id)
        }
    }

    override fun onPause() {
        super.onPause()
        onboardAd?.let {
            // Clearing the field marks the ad as paused. onResume sends resume only when it finds
            // the field null, so the first resume after onCreate, which already set it, sends
            // nothing.
            it.fullScreenActivity = null
            stateHolder.triggerPause(it.ad.id)
        } ?: Tlog.error(
            LogTag.T_BILLBOARD, LogTag.T_ACTIVITY,
            "Cannot trigger ad resume due to missing ad info."
        )
    }

    override fun onResume() {
        super.onResume()
        onboardAd?.let {
            if (it.fullScreenActivity == null) {
                stateHolder.triggerResume(it.ad.id)
                it.fullScreenActivity = this
            }
        } ?: Tlog.error(
            LogTag.T_BILLBOARD, LogTag.T_ACTIVITY,
            "Cannot trigger ad resume due to missing ad info."
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        onboardAd?.let {
            // Storing the id lets onCreate find the ad in savedInstanceState when the recreated
            // activity has no intent extras.
            outState.putString("fullscreen-ad-id", it.ad.id)
        } ?: Tlog.error(
            LogTag.T_BILLBOARD, LogTag.T_ACTIVITY,
            "Saved instance was called while no ad info was available."
        )
        super.onSaveInstanceState(outState)
    }

    internal fun closeAd() {
        finishAfterTransition()
    }

    companion object {
        /**
         * Used by the Android 13+ back callback and does the same as onBackPressed.
         */
        private fun dispatchBackPress(activity: FullScreenAdActivity) {
            activity.onboardAd?.let {
                activity.backButtonClickNotifier.notify(it.ad.id)
            }
        }
    }
}
