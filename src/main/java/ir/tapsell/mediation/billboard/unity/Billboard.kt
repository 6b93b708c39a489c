/*
 * Static entry points for a Unity bridge that pass native ad clicks, impressions and impression
 * failures on to the billboard controller. Each method returns silently on a null ad id. Each
 * throws TapsellException when the billboard component or its collaborators can't be obtained.
 * Clicks are matched by tag against the elements of the stored ad's first group. Impressions are
 * deduplicated through a per-ad lifecycle state kept in the impression tracker's states map.
 */
package ir.tapsell.mediation.billboard.unity

import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.billboard.AdShowFailure
import ir.tapsell.mediation.billboard.BillboardComponent
import ir.tapsell.utils.common.LifecycleState

object Billboard {
    @JvmStatic fun onNativeAdClick(
        billboardAdId: String?,
        elementTag: String
    ) {
        if(billboardAdId == null) {
            return
        }

        val billboard = TapsellInternals.getComponent<BillboardComponent>()?.controller()

        if(billboard != null) {
            val entry = billboard.adStore.getAdEntry(billboardAdId)
            // Only the first group is searched. A missing entry, a missing model or an empty group
            // list all lead to the error log below rather than a throw.
            val group = entry?.model?.groups?.firstOrNull()

            if(group != null) {
                // The handler runs inside also, so it fires once, for the first element whose tag
                // matches, and only when one is found.
                val element = group.elements.find {el -> el.tag == elementTag }?.also {
                    billboard.clickHandler.handle(billboard.context, billboardAdId, elementTag, it.payload)
                }

                if(element == null) {
                    Tlog.error("Billboard", "Unity", "Element click was triggered but no element was found with the provided tag.", "tag" to elementTag)
                }
            } else {
                Tlog.error("Billboard", "Unity", "Element click was triggered but no onBoard ad was found with the provided id.")
            }
        } else {
            throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
        }
    }

    @JvmStatic fun onNativeAdImpression(billboardAdId: String?) {
        if(billboardAdId == null) {
            return
        }

        val impressionTracker = TapsellInternals.getComponent<BillboardComponent>()?.controller()?.impressionTracker

        if(impressionTracker != null) {
            // The first impression for an id creates a fresh state here. A later call for the same
            // id finds that state already completed and skips the callback.
            val lifeState = impressionTracker.states.getOrPut(billboardAdId) {
                LifecycleState()
            }

            if (!lifeState.isCompleted) {
                Tlog.trace("Billboard", "Show", "Triggering ad impression")
                impressionTracker.impressionCallback.accept(billboardAdId)
            }

            // Completing after the check marks the impression as reported, so only the first call
            // per id reaches the callback.
            lifeState.complete()
        } else {
            throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
        }
    }

    @JvmStatic fun onNativeAdImpressionFailure(billboardAdId: String?, failureMessage: String?) {
        if(billboardAdId == null) {
            return
        }

        val impressionTracker = TapsellInternals.getComponent<BillboardComponent>()?.controller()?.impressionTracker

        if(impressionTracker != null) {

            Tlog.trace("Billboard", "Show", "Triggering ad show failure")
            // A null message is passed on as an empty string. No lifecycle state is checked, so
            // every call reports a failure again.
            impressionTracker.showFailureCallback.accept(AdShowFailure(billboardAdId, failureMessage ?: ""))
        } else {
            throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
        }
    }
}
