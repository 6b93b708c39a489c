package ir.tapsell.mediation.unity

import ir.tapsell.mediation.core.moshi.TapsellMoshi

/**
 * Sends messages to the SDK's GameObject in Unity, by the name of the method that receives each one.
 */
abstract class AbstractUnityCommunicator(
    private val unityGateway: UnityGateway,
    private val moshi: TapsellMoshi,
) {
    /**
     * Unity receives only strings, so objects go through toJson first.
     */
    fun sendMessageToUnity(methodName: String, params: String) = unityGateway.sendMessage(methodName, params)

    fun <T> toJson(type: Class<T>, value: T): String = moshi.toJson(type, value)
}
