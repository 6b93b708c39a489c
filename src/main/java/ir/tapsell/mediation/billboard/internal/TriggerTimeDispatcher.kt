/*
 * Hooks a trigger callback into the playback of a video element's current player, picking the hook
 * by the kind of playback position. Completion callbacks go into the player's complete actions,
 * and quarter, half and three-quarter positions wait on the player's first, second and third
 * triggers. A start position is scheduled at its own time through VideoPlayer.scheduleAt. Each
 * hook is set up inside uiExecutor, so the player is looked up only when that block runs.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.Half
import ir.tapsell.mediation.billboard.ad.draw.timing.Quarter
import ir.tapsell.mediation.billboard.ad.draw.timing.ThreeQuarter
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition
import ir.tapsell.mediation.core.internal.uiExecutor

internal class TriggerTimeDispatcher(
    private val position: PlaybackPosition,
    private val videoElement: VideoElement,
    private val callback: TriggerCallback,
) : () -> Unit {

    override fun invoke() {
        // Binding to pos lets the Start branch smart-cast and read pos.time inside the deferred
        // lambda; a position matching no branch falls to else and registers nothing.
        when (val pos = position) {
            is PlaybackPosition.Complete -> {
                // If the element has no VideoView or player when this block runs, the safe-call
                // chain stops and the callback is never registered.
                uiExecutor {
                    videoElement.currentPlayer()?.listeners?.completeActions?.add(callback)
                }
            }

            Quarter -> {
                uiExecutor {
                    videoElement.currentPlayer()?.firstTrigger?.wait(callback)
                }
            }

            Half -> {
                uiExecutor {
                    videoElement.currentPlayer()?.secondTrigger?.wait(callback)
                }
            }

            is PlaybackPosition.Start -> {
                uiExecutor {
                    videoElement.currentPlayer()?.let { player ->
                        VideoPlayer.scheduleAt(
                            player.exoPlayer, ScheduledAction(
                                pos.time,
                                callback
                            )
                        )
                    }
                }
            }

            ThreeQuarter -> {
                uiExecutor {
                    videoElement.currentPlayer()?.thirdTrigger?.wait(callback)
                }
            }

            else -> {}
        }
    }
}
