@file:JvmName("Billboard")

package ir.tapsell.mediation.adapter.billboard.unity

import androidx.annotation.Keep
import ir.tapsell.mediation.UnityConstants
import ir.tapsell.mediation.adapter.billboard.internal.BillboardAdapterComponent
import ir.tapsell.mediation.adapter.billboard.internal.BillboardAdapterComponentImpl
import ir.tapsell.mediation.adapter.billboard.internal.OnboardAdContext
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.di.dagger.internal.Preconditions

/**
 * Callback for listening to click events for billboard native ads. This must be called anytime
 * user interaction with an ad element is detected.
 */
@Keep
@Throws(TapsellException::class)
public fun onNativeAdClick(adId: String?, elementTag: String) {
  // A null id is ignored silently rather than thrown, so the caller on the Unity side never gets
  // an exception for a missing id.
  if (adId == null) return
  val billboardComponent =
    TapsellInternals.getComponent(BillboardAdapterComponent::class.java)
      ?: throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
  // This cast assumes the registered component is always this implementation; any other
  // implementation fails with a ClassCastException rather than a TapsellException.
  val impl = (billboardComponent as BillboardAdapterComponentImpl)
  // A new context is built on each call, so it keeps no state between clicks; the onboard ad has
  // to come from the holder it exposes.
  val adContext =
    OnboardAdContext(
      Preconditions.checkNotNullFromComponent(impl.coreComponent.context()),
      Preconditions.checkNotNullFromComponent(impl.billboardComponent.adStateNotifier()),
      Preconditions.checkNotNullFromComponent(impl.billboardComponent.onClickNotifier()),
      impl.onboardAdsHolder,
    )
  val ad = adContext.onboardAdsHolder.getOnboardAd(adId)
  // Only the first page is searched, so a tag that exists only on a later page is logged as not
  // found.
  val firstScreen = ad?.ad?.pages?.firstOrNull()
  if (firstScreen == null) {
    Tlog.error(
      LogTag.T_BILLBOARD,
      UnityConstants.LogTag.T_UNITY,
      "Element click was triggered but no onBoard ad was found with the provided id.",
    )
    return
  }
  // If several elements share a tag, only the first one in page order receives the click.
  val element = firstScreen.elements.firstOrNull { it.tag == elementTag }
  if (element != null) {
    adContext.onClickNotifier.onClick(
      context = adContext.context,
      adId = adId,
      elementTag = elementTag,
      onClick = element.onClick,
    )
  } else {
    Tlog.error(
      LogTag.T_BILLBOARD,
      UnityConstants.LogTag.T_UNITY,
      "Element click was triggered but no element was found with the provided tag.",
      "tag" to elementTag,
    )
  }
}

/**
 * Callback for listening to Impression events for billboard native ads. This must be called anytime
 * a new billboard native ad is shown to the user.
 */
@Keep
@Throws(TapsellException::class)
public fun onNativeAdImpression(adId: String?) {
  // As with clicks, a null id returns without reporting anything.
  if (adId == null) return
  val billboardComponent =
    TapsellInternals.getComponent(BillboardAdapterComponent::class.java)
      ?: throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
  val impl = (billboardComponent as BillboardAdapterComponentImpl)
  val adContext =
    OnboardAdContext(
      Preconditions.checkNotNullFromComponent(impl.coreComponent.context()),
      Preconditions.checkNotNullFromComponent(impl.billboardComponent.adStateNotifier()),
      Preconditions.checkNotNullFromComponent(impl.billboardComponent.onClickNotifier()),
      impl.onboardAdsHolder,
    )
  adContext.stateNotifier.triggerImpression(adId)
}

/**
 * Callback for listening to Impression-Failure events for billboard native ads. This must be called
 * anytime a new billboard native ad impression has failed.
 */
@Keep
@Throws(TapsellException::class)
public fun onNativeAdImpressionFailure(adId: String?, message: String?) {
  if (adId == null) return
  val billboardComponent =
    TapsellInternals.getComponent(BillboardAdapterComponent::class.java)
      ?: throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
  val impl = (billboardComponent as BillboardAdapterComponentImpl)
  val adContext =
    OnboardAdContext(
      Preconditions.checkNotNullFromComponent(impl.coreComponent.context()),
      Preconditions.checkNotNullFromComponent(impl.billboardComponent.adStateNotifier()),
      Preconditions.checkNotNullFromComponent(impl.billboardComponent.onClickNotifier()),
      impl.onboardAdsHolder,
    )
  // A null message is sent as an empty string, because the notifier takes a non-null message.
  adContext.stateNotifier.triggerShowFailure(adId, message ?: "")
}
