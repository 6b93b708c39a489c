package ir.tapsell.mediation.billboard.internal

/**
 * Takes the placeholder off a video view once its video is ready.
 */
internal class PlayerReadyAction(private val videoView: VideoView) : () -> Unit {
    /**
     * Changing the view needs the main thread, so call this from there.
     */
    override fun invoke() = videoView.clearPlaceholder()
}
