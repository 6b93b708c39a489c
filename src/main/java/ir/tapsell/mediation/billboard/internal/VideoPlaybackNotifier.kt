/*
 * Keeps video elements grouped by ad id and removes an ad's group when AdStateNotifier reports
 * that ad destroyed.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

internal class VideoPlaybackNotifier(
    adStateNotifier: AdStateNotifier
) {
    val elements = LinkedHashMap<String, MutableList<VideoElement>>()

    init {
        adStateNotifier.onDestroy {
            elements.remove(it)
        }
    }
}
