/*
 * Passes each playback position it is invoked with straight to the wrapped button element's
 * progressUpdate.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.element.button.ButtonElement

internal class ButtonProgressListener(private val element: ButtonElement) :
    (PlaybackPosition) -> Unit {
    override operator fun invoke(progress: PlaybackPosition) {
        this.element.progressUpdate(progress)
    }
}
