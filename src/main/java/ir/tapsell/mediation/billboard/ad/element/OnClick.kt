package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonClass

/**
 * What a click on an element does: open a URL, or act inside the ad.
 */
sealed class OnClick {
    /** The URL or the action, as logged. */
    val key: String
        get() = when (this) {
            is External -> url
            is Internal -> action.name
        }

    @JsonClass(generateAdapter = true)
    data class External(val url: String) : OnClick()

    @JsonClass(generateAdapter = true)
    data class Internal(val action: Action) : OnClick() {
        /**
         * key logs these by name, and Moshi reads enum constants by name, so renaming one changes
         * both the log and the JSON accepted.
         */
        enum class Action { DISMISS, MUTE, NO_ACTION }
    }
}
