package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * An adapter was asked to show or destroy an ad it does not hold.
 */
class AdNotFoundException(
    network: AdNetwork.Name,
    adType: AdType,
    id: String,
    stage: ErrorStage = ErrorStage.SHOW,
) : Exception("No $adType ad of $network was found with id $id to ${stage.name.lowercase()}")

/**
 * The stage's lowercase name ends the message, as in "... with id x to destroy".
 */
enum class ErrorStage { SHOW, DESTROY }
