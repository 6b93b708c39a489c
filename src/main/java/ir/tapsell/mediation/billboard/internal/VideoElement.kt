/*
 * Shows a billboard video element by building a VideoView around a VideoPlayer whose listener
 * lists report errors and progress, then drives that player through the element lifecycle.
 * onAppear loads the url and plays. onResume and onPause toggle playWhenReady after checking
 * player state and available commands. onDisappear stops playback and onDestroy releases the
 * player. Every playback method reaches the player through the current view, so before
 * createView's result is attached as the view they do nothing or report a show failure.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration
import android.view.View

import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.VideoPlayer.PlaybackException
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * The size property is overridden as a MediaSize so that onResize can read a resize mode for each
 * orientation; the shutter, placeholder and keep flags are passed to the view in createView.
 */
internal class VideoElement(
    tag: String,
    adId: String,
    position: Position,
    appearTime: TriggerTime,
    visibility: Visibility,
    hideTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    override val size: MediaSize,
    val url: String,
    val placeholder: Placeholder?,
    val shutterBackgroundColor: Int,
    val keepShutterOnVideoRender: Boolean,
    val keepContentOnPlayerReset: Boolean,
) : Element(
    Element.ElementType.Video,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    hideTime,
    mandatory,
    onClick,
    appearAnimations,
) {
    /**
     * Marked complete at the end of createView, once the view is fully configured.
     */
    private val viewState = ir.tapsell.mediation.core.utils.common.LifecycleState()

    init {
        // Inject DI
        component.inject(this)
        // Copying the notifier into a local makes the deferred block use the instance injected
        // now.
        val notifier = videoPlaybackNotifier
        uiExecutor { notifier.elements.addToList(adId, this) }
        // Subscribing in init means mute toggles for this ad can arrive before createView has built a
        // view, so listeners must tolerate a null view.
        muteToggleNotifier.observe(adId, MuteToggleListener(this))
    }

    lateinit var videoPlaybackNotifier: VideoPlaybackNotifier

    lateinit var progressNotifier: ProgressNotifier

    lateinit var muteToggleNotifier: MuteToggleNotifier

    @MainThread
    override fun createView(context: Context): View {

        val videoView = VideoView(context)

        // Only the error, progress and prepare lists get entries in this method; the rest start
        // empty and are passed on to the player inside PlayerListeners.
        val startCallbacks = ArrayList<(() -> Unit)>()
        val prepareCallbacks = ArrayList<(() -> Unit)>()
        val pauseCallbacks = ArrayList<(() -> Unit)>()
        val resumeCallbacks = ArrayList<(() -> Unit)>()
        val stopCallbacks = ArrayList<(() -> Unit)>()
        val completeCallbacks = ArrayList<TriggerCallback>()
        val releaseCallbacks = ArrayList<(() -> Unit)>()
        val progressCallbacks = ArrayList<((PlaybackPosition) -> Unit)>()
        val errorCallbacks = ArrayList<((PlaybackException) -> Unit)>()

        // Any playback error from the player is reported as a show failure of this element.
        errorCallbacks.add { ex -> onShowFailure(ex) }
        // Each progress update is forwarded under this element's adId.
        progressCallbacks.add { progress ->
            progressNotifier.adStateNotifier.triggerProgressUpdate(adId, progress)
        }
        val playerListeners = PlayerListeners(
            startCallbacks,
            prepareCallbacks,
            pauseCallbacks,
            resumeCallbacks,
            stopCallbacks,
            completeCallbacks,
            releaseCallbacks,
            progressCallbacks,
            errorCallbacks,
        )
        val disposeCallbacks = ArrayList<(() -> Unit)>()
        val newPlayer = VideoPlayer(
            context,
            playerListeners,
            disposeCallbacks,
        )
        // The player is set before the display options, and PlayerReadyAction is added through
        // videoView.player, the same player just set.
        videoView.setPlayer(newPlayer)
        videoView.setKeepContentOnPlayerReset(keepContentOnPlayerReset)
        videoView.setKeepShutterOnVideoRender(keepShutterOnVideoRender)
        videoView.setShutterBackgroundColor(shutterBackgroundColor)
        placeholder?.let { nonnullPlaceholder ->
            videoView.setPlaceholder(nonnullPlaceholder)
        }
        videoView.player?.listeners
            ?.prepareActions
            ?.add(PlayerReadyAction(videoView))
        viewState.complete()

        return videoView
    }

    /**
     * Applies the resize mode for the current orientation to the view; it does nothing when the
     * view is null or is not a VideoView.
     */
    @MainThread
    override fun onResize(context: Context, constraintSet: ConstraintSet) {
        view?.let { videoView ->
            if (videoView is VideoView) {
                // Only ORIENTATION_LANDSCAPE selects the landscape mode; portrait and any other
                // orientation value use the portrait mode.
                val orientation = context.resources.configuration.orientation
                videoView.setResizeMode(
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        size.landscape.resizeMode
                    } else {
                        size.portrait.resizeMode
                    }
                )
            }
        }
    }

    /**
     * The url is loaded and played only if PREPARE is available, and play is called only if
     * PLAY_PAUSE is also available; a missing command is logged, not failed. onAppeared is still
     * invoked whenever a player exists, and the appear animation starts afterwards.
     */
    override fun onAppear(context: Context, onAppeared: AppearCallback) {
        val player = currentPlayer()
        if (player != null) {
            val isPrepareAvailable = player.isCommandAvailable(PlayerCommand.PREPARE)
            if (isPrepareAvailable) {
                player.exoPlayer.setMediaItem(MediaItem.fromUri(url))
                player.exoPlayer.prepare()
                val isPlayPauseAvailable = player.isCommandAvailable(PlayerCommand.PLAY_PAUSE)
                if (isPlayPauseAvailable) {
                    player.exoPlayer.play()
                } else {
                    Tlog.error(
                        LogTag.T_BILLBOARD,
                        LogTag.T_PLAYER,
                        "Play method was called with an invalid state; command ${PlayerCommand.PLAY_PAUSE} not available.",
                        "State" to player.state.name
                    )
                }
            } else {
                Tlog.error(
                    LogTag.T_BILLBOARD,
                    LogTag.T_PLAYER,
                    "Play method was called with an invalid state; command ${PlayerCommand.PREPARE} not available.",
                    "State" to player.state.name
                )
            }
            onAppeared.invoke()
            val view = this.view
            if (view != null) {
                ViewAnimator.start(view, animation)
            } else {
                // This failure is reported after onAppeared has already been invoked.
                onShowFailure(TapsellException("Player not created on appear call."))
            }
        } else {
            // A null player means the view is missing or is not a VideoView.
            onShowFailure(TapsellException("Player not created on appear call."))
        }
    }

    /**
     * Resumes only from READY_PAUSED with PLAY_PAUSE available, logging and returning otherwise;
     * setting playWhenReady to true has the same effect as play().
     */
    override fun onResume() {
        val player = currentPlayer() ?: return
        if (player.state != PlayerState.READY_PAUSED) {
            Tlog.warn(
                LogTag.T_BILLBOARD,
                LogTag.T_PLAYER,
                "Resume method was called with an invalid state",
                "State" to player.state.name
            )
            return
        }
        val isPlayPauseAvailable = player.isCommandAvailable(PlayerCommand.PLAY_PAUSE)
        if (!isPlayPauseAvailable) {
            Tlog.error(
                LogTag.T_BILLBOARD,
                LogTag.T_PLAYER,
                "Resume method was called with an invalid state; command ${PlayerCommand.PLAY_PAUSE} not available.",
                "State" to player.state.name
            )
            return
        }
        player.exoPlayer.playWhenReady = true
    }

    /**
     * Pauses only from READY_PLAYING; any other state returns without a log, unlike onResume.
     */
    override fun onPause() {
        val player = currentPlayer() ?: return
        if (player.state == PlayerState.READY_PLAYING) {
            if (player.state != PlayerState.READY_PLAYING) {
                Tlog.warn(
                    LogTag.T_BILLBOARD,
                    LogTag.T_PLAYER,
                    "Pause method was called with an invalid state",
                    "State" to player.state.name
                )
                return
            }

            // Even in READY_PLAYING, pausing needs the PLAY_PAUSE command.
            val playToggleAvailable = player.isCommandAvailable(PlayerCommand.PLAY_PAUSE)
            if (!playToggleAvailable) {
                Tlog.error(
                    LogTag.T_BILLBOARD,
                    LogTag.T_PLAYER,
                    "Pause method was called with an invalid state;" +
                            " command ${PlayerCommand.PLAY_PAUSE} not available.",
                    "State" to player.state.name
                )
                return
            }
            player.exoPlayer.playWhenReady = false
        }
    }

    /**
     * The player is read from the view on every call, never cached, so it follows whatever view is
     * currently attached.
     */
    fun currentPlayer(): VideoPlayer? = (view as? VideoView)?.player

    /**
     * stop() halts playback but leaves the player usable, whereas release() in onDestroy frees it
     * for good.
     */
    override fun onDisappear() {
        currentPlayer()?.exoPlayer?.stop()
    }

    override fun onDestroy() {
        currentPlayer()?.exoPlayer?.release()
    }
}
