/*
 * Adapts a playable element into a callback that dismisses its ad page.
 */
package ir.tapsell.mediation.billboard.internal

internal class PlayableDismissAction(val element: PlayableElement) : () -> Unit {
    override fun invoke() = element.dismissPage(element.adId)
}
