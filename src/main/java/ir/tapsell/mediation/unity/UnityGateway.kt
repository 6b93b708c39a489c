package ir.tapsell.mediation.unity

import android.app.Activity
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.UnityConstants

/**
 * The Unity player the SDK runs in: its current activity, and messages to the SDK's GameObject.
 */
class UnityGateway {
    /**
     * This can be null, so callers must check it before using it as a host activity.
     */
    fun currentActivity(): Activity? = UnityPlayer.currentActivity

    fun sendMessage(methodName: String, message: String) {
        UnityPlayer.UnitySendMessage(UnityConstants.GAME_OBJECT_NAME, methodName, message)
    }
}
