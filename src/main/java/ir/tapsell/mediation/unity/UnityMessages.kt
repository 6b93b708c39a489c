package ir.tapsell.mediation.unity

import ir.tapsell.mediation.ad.show.AdShowCompletionState

/**
 * OnSuccessfulRequest's payload: Unity's request id and the id of the ad filled for it.
 */
data class RequestResponse(val requestId: String, val adId: String)

/**
 * OnFailedRequest's payload: Unity's request id and why no ad was filled.
 */
data class FailedRequestResponse(val requestId: String, val message: String)

/**
 * OnAdClosed's payload: the ad and how its show ended.
 */
data class AdShowCompletionData(val adId: String, val completionState: AdShowCompletionState)
