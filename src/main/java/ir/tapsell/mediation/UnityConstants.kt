package ir.tapsell.mediation

/**
 * What the Unity side is reached by.
 */
object UnityConstants {
    /**
     * The GameObject in the Unity scene that receives the SDK's messages.
     */
    const val GAME_OBJECT_NAME = "MediationManager"

    /**
     * Log tags for the Unity side, kept apart from the mediator's own tags.
     */
    object LogTag {
        const val T_UNITY = "Unity"
    }
}
