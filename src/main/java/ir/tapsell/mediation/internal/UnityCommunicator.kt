package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway

/**
 * The mediator's own messages to Unity.
 */
class UnityCommunicator(unityGateway: UnityGateway, moshi: TapsellMoshi) :
    AbstractUnityCommunicator(unityGateway, moshi)
