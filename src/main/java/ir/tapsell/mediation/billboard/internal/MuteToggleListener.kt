package ir.tapsell.mediation.billboard.internal

/**
 * Mutes a playing video, or unmutes it.
 */
internal class MuteToggleListener(private val element: VideoElement) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Any volume above zero mutes, so half volume goes to 0 and the next toggle gives full 1.
        // With no player, nothing happens.
        element.currentPlayer()?.exoPlayer?.let { it.volume = if (it.volume > 0f) 0f else 1f }
    }
}
