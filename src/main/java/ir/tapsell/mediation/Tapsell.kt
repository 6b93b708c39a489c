/*
 * Exposes static entry points for requesting, showing and destroying ads and for setting user
 * consent. Each method checks its inputs, hands a matching action or task object to cpuExecutor
 * and returns nothing. When a check fails, it logs through logInvalidParameters and drops the
 * call. Requests carry a caller-chosen requestId and a zone id, shows carry a show token, and
 * destroys carry a banner or native token. @JvmStatic makes every method callable as a plain
 * static method from Java.
 */
package ir.tapsell.mediation

import android.util.Log

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.validator.ZoneIdValidator
import ir.tapsell.mediation.internal.DestroyBannerAction
import ir.tapsell.mediation.internal.DestroyNativeAction
import ir.tapsell.mediation.internal.RequestAppOpenAction
import ir.tapsell.mediation.internal.RequestBannerAction
import ir.tapsell.mediation.internal.RequestInterstitialAction
import ir.tapsell.mediation.internal.RequestMultipleNativeAction
import ir.tapsell.mediation.internal.RequestNativeAction
import ir.tapsell.mediation.internal.RequestRewardedAction
import ir.tapsell.mediation.internal.SetUserConsentAction
import ir.tapsell.mediation.internal.ShowAppOpenAdTask
import ir.tapsell.mediation.internal.ShowBannerAdTask
import ir.tapsell.mediation.internal.ShowInterstitialAdTask
import ir.tapsell.mediation.internal.ShowNativeAdTask
import ir.tapsell.mediation.internal.ShowRewardedAdTask

object Tapsell {
    @JvmStatic
    fun destroyBannerAd(bannerToken: String?) {
        // Only null is rejected here; an empty or unknown token is passed on to
        // DestroyBannerAction unchanged.
        when {
            bannerToken != null -> cpuExecutor(DestroyBannerAction(bannerToken))
            else -> logInvalidParameters("banner ad destroy")
        }
    }

    @JvmStatic
    fun destroyNativeAd(nativeToken: String?) {
        when {
            nativeToken != null -> cpuExecutor(DestroyNativeAction(nativeToken))
            else -> logInvalidParameters("native ad destroy")
        }
    }

    @JvmStatic
    fun requestAppOpenAd(requestId: String?, zoneId: String?) {
        when {
            // The && short-circuits: with requestId null, isValidZoneId is never called and only
            // the generic message is logged; with a non-null requestId and a bad zone, both the
            // zone error and the generic message appear. The !! relies on isValidZoneId returning
            // false for null.
            requestId != null && isValidZoneId(zoneId) -> cpuExecutor(RequestAppOpenAction(zoneId!!, requestId))
            else -> logInvalidParameters("app open ad request")
        }
    }

    @JvmStatic
    fun requestBannerAd(requestId: String?, zoneId: String?, bannerType: Int) {
        when {
            // bannerType is forwarded without any check; the action takes zoneId before
            // bannerType, with requestId last.
            requestId != null && isValidZoneId(zoneId) -> cpuExecutor(
                RequestBannerAction(zoneId!!, bannerType, requestId))
            else -> logInvalidParameters("banner ad request")
        }
    }

    @JvmStatic
    fun requestInterstitialAd(requestId: String?, zoneId: String?) {
        when {
            requestId != null && isValidZoneId(zoneId) -> cpuExecutor(RequestInterstitialAction(zoneId!!, requestId))
            else -> logInvalidParameters("interstitial ad request")
        }
    }

    @JvmStatic
    fun requestMultipleNativeAds(requestId: String?, zoneId: String?, numberOfAds: Int) {
        when {
            // At least two ads are required, so a numberOfAds of 1 or 0 is logged and ignored; a
            // single native ad goes through requestNativeAd instead.
            requestId != null && isValidZoneId(zoneId) && numberOfAds > 1 -> cpuExecutor(RequestMultipleNativeAction(zoneId!!, numberOfAds, requestId))
            else -> logInvalidParameters("multiple native ads request")
        }
    }

    @JvmStatic
    fun requestNativeAd(requestId: String?, zoneId: String?) {
        when {
            requestId != null && isValidZoneId(zoneId) -> cpuExecutor(RequestNativeAction(zoneId!!, requestId))
            else -> logInvalidParameters("native ad request")
        }
    }

    @JvmStatic
    fun requestRewardedAd(requestId: String?, zoneId: String?) {
        when {
            requestId != null && isValidZoneId(zoneId) -> cpuExecutor(RequestRewardedAction(zoneId!!, requestId))
            else -> logInvalidParameters("rewarded ad request")
        }
    }

    @JvmStatic
    fun setUserConsent(consent: Boolean) {
        // The only entry point with no validation, since a non-null Boolean has no invalid value
        // here.
        cpuExecutor(SetUserConsentAction(consent))
    }

    @JvmStatic
    fun showAppOpenAd(showToken: String?) {
        when {
            showToken != null -> cpuExecutor(ShowAppOpenAdTask(showToken))
            else -> logInvalidParameters("app open ad show")
        }
    }

    @JvmStatic
    fun showBannerAd(showToken: String?, position: Int) {
        when {
            // ShowBannerAdTask takes position before the token, the reverse of this method's
            // parameter order; position itself is not checked.
            showToken != null -> cpuExecutor(ShowBannerAdTask(position, showToken))
            else -> logInvalidParameters("banner ad show")
        }
    }

    @JvmStatic
    fun showInterstitialAd(showToken: String?) {
        when {
            showToken != null -> cpuExecutor(ShowInterstitialAdTask(showToken))
            else -> logInvalidParameters("interstitial ad show")
        }
    }

    @JvmStatic
    fun showNativeAd(showToken: String?) {
        when {
            showToken != null -> cpuExecutor(ShowNativeAdTask(showToken))
            else -> logInvalidParameters("native ad show")
        }
    }

    @JvmStatic
    fun showRewardedAd(showToken: String?) {
        when {
            showToken != null -> cpuExecutor(ShowRewardedAdTask(showToken))
            else -> logInvalidParameters("rewarded ad show")
        }
    }

    @JvmStatic
    fun isValidZoneId(zoneId: String?): Boolean = ZoneIdValidator.isValid(zoneId).also {
        if (!it) Log.e(LogTag.T_TAPSELL, "Invalid Zone Id were received for $zoneId")
    }

    /**
     * Every rejection in this object ends here, so the logged message names the api label the
     * caller passed, for example "banner ad show".
     */
    @JvmStatic
    fun logInvalidParameters(api: String) {
        Log.e(LogTag.T_TAPSELL, "Invalid parameters were received for $api api. The call will be ignored.")
    }
}
