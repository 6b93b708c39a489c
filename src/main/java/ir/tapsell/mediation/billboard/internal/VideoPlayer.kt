/*
 * Wraps an ExoPlayer that has only a video and an audio renderer and only an MP4 extractor, and
 * turns its callbacks into calls on the PlayerListeners lists. The player listener keeps state:
 * play/pause changes set READY_PLAYING or READY_PAUSED, and playback-state changes set the other
 * states. Both kinds of change then start, stop or finish the tracker that polls the position on
 * the main thread. Each time the media becomes ready, three position-bound messages are sent to
 * complete the quarter triggers, and the prepare actions run on the first ready only.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mp4.Mp4Extractor
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.development
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis
import androidx.media3.common.Player as Media3Player
import ir.tapsell.mediation.billboard.LogTag

/**
 * Plays a video element's MP4 with ExoPlayer, telling [listeners] of its state and progress; the
 * three triggers complete at a quarter, half and three quarters of the video.
 */
internal class VideoPlayer(
    private val context: Context,
    val listeners: PlayerListeners,
    @Suppress("unused") private val disposeCallbacks: List<() -> Unit>,
) {
    /**
     * These are the container formats the media source factory may parse; createExtractors turns
     * each one into its extractor.
     */
    private val format = listOf(ContainerFormat.MP4)
    val firstTrigger = LifecycleState()
    val secondTrigger = LifecycleState()
    val thirdTrigger = LifecycleState()
    /**
     * Renderers and the media source come from this class's own factories instead of ExoPlayer's
     * defaults.
     */
    val exoPlayer: ExoPlayer = ExoPlayer
        .Builder(context)
        .setRenderersFactory { handler, videoListener, audioListener, textOutput, metadataOutput ->
            createRenderers(
                context = context,
                handler = handler,
                videoListener = videoListener,
                audioListener = audioListener,
                textListener = textOutput,
                metadataListener = metadataOutput,
            )
        }
        .setMediaSourceFactory(DefaultMediaSourceFactory(context, { format.createExtractors(this) }))
        .build()
        .apply {
            if (development()) {
                addAnalyticsListener(EventLogger())
            }
        }

    /**
     * Tells the progress listeners the position every quarter second while the video plays.
     */
    private val progressTracker = object : Runnable {
        private val handler = Handler(Looper.getMainLooper())

        // start() posts run() at once, and run() then reposts itself every 250 ms while state is
        // READY_PLAYING.
        fun start() = handler.post(this)

        fun pause() = handler.removeCallbacks(this)

        // complete() drops any pending run and runs one more time, so listeners get the final
        // position after playback ends.
        fun complete() {
            pause()
            run()
        }

        override fun run() {
            val position = PlaybackPosition(exoPlayer.currentPosition, exoPlayer.duration)
            listeners.progressActions.forEach { it(position) }
            // Polling stops by itself as soon as state leaves READY_PLAYING, even when pause() is
            // not called.
            if (state == PlayerState.READY_PLAYING) handler.postDelayed(this, 250)
        }
    }
    /**
     * This is set on the first READY, so the prepare actions fire only once per player.
     */
    private var prepared = false

    init {
        addPlayerListener()
    }

    fun isCommandAvailable(command: PlayerCommand): Boolean = exoPlayer.isCommandAvailable(command.ref)
    /**
     * This is finer than ExoPlayer's playback state: READY is split into READY_PLAYING and
     * READY_PAUSED by the play-when-ready flag.
     */
    var state: PlayerState = PlayerState.IDLE

    private fun addPlayerListener() =
        exoPlayer.addListener(
            object : Media3Player.Listener {
                // VideoView adds its shutter action to startActions, and those actions fire here
                // when the first frame is rendered.
                override fun onRenderedFirstFrame() = listeners.startActions.forEach { it() }

                override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
                    listeners.errorActions.forEach { it(PlaybackException(error)) }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // wasPaused is read before state changes, so resume actions fire only on a
                    // move from READY_PAUSED to playing; starting from IDLE or ENDED fires none.
                    val wasPaused = state == PlayerState.READY_PAUSED
                    state = if (playWhenReady) PlayerState.READY_PLAYING else PlayerState.READY_PAUSED
                    if (!playWhenReady) listeners.pauseActions.forEach { it() }
                    else if (wasPaused) listeners.resumeActions.forEach { it() }
                    updateProgress()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // A playback state that matches no PlayerState ref throws TapsellException
                    // from inside the listener.
                    val curr = PlayerState.values().firstOrNull { it.ref == playbackState }
                        ?: throw TapsellException("Invalid player playback state reference was received: $playbackState")
                    // For a 20000 ms video, the messages are set at 5000, 10000 and 15000 ms.
                    // Integer division truncates, so a 10 ms video gets 2, 5 and 7 ms.
                    if (curr == PlayerState.READY) {
                        // sets progress callbacks on media ready
                        exoPlayer.duration.let { duration ->
                            scheduleAt(exoPlayer, ScheduledAction(millis(duration / 4), firstTrigger::complete))
                            scheduleAt(exoPlayer, ScheduledAction(millis(duration / 2), secondTrigger::complete))
                            scheduleAt(exoPlayer, ScheduledAction(millis(duration * 3 / 4), thirdTrigger::complete))
                        }
                        if (!prepared) listeners.prepareActions.forEach { it() }
                        prepared = true
                    }

                    // A READY report does not overwrite READY_PLAYING or READY_PAUSED, which
                    // onPlayWhenReadyChanged has already set. Any state other than READY always
                    // replaces state.
                    if (curr != PlayerState.READY || !isReadyState()) {
                        state = curr
                        if (curr == PlayerState.IDLE) listeners.stopActions.forEach { it() }
                        if (curr == PlayerState.ENDED) {
                            listeners.completeActions.forEach { it() }
                        }
                    }
                    updateProgress()
                }
            },
        )

    /**
     * This maps state to the tracker: playing starts polling, paused stops it, and ended delivers
     * a final position. IDLE, plain READY and any other state only log a warning.
     */
    private fun updateProgress() {
        when (state) {
            PlayerState.READY_PLAYING -> progressTracker.start()
            PlayerState.READY_PAUSED -> progressTracker.pause()
            PlayerState.ENDED -> progressTracker.complete()
            else -> Tlog.warn(
                LogTag.T_BILLBOARD,
                LogTag.T_PLAYER,
                "update progress state called with an invalid state",
                "State" to state.name,
            )
        }
    }

    private fun isReadyState(): Boolean = state == PlayerState.READY_PAUSED || state == PlayerState.READY_PLAYING

    internal enum class ContainerFormat { MP4 }
    /**
     * This wraps media3's exception, so error listeners receive a TapsellException.
     */
    internal class PlaybackException(cause: androidx.media3.common.PlaybackException) : TapsellException(cause = cause, message = "Exception was received in video playback")

    companion object {
        /**
         * Each message goes to the main looper at the action's position in milliseconds.
         * setDeleteAfterDelivery(false) keeps the message, so it is delivered again whenever
         * playback passes that position again.
         */
        fun scheduleAt(player: ExoPlayer, action: ScheduledAction) =
            player.createMessage { _, _ -> action.callback() }
                .setLooper(Looper.getMainLooper())
                .setPosition(action.time.toMillis())
                .setDeleteAfterDelivery(false)
                .send()
    }

    /**
     * Each call builds new extractor instances, one per listed format.
     */
    private fun List<ContainerFormat>.createExtractors(player: VideoPlayer): Array<Extractor> =
        map {
            when (it) {
                ContainerFormat.MP4 -> Mp4Extractor()
            }
        }.toTypedArray()

    /**
     * Only the video and audio renderers exist, so no text or metadata renderer is built. The two
     * 0 arguments are the video renderer's allowed joining time and its maximum dropped frames to
     * notify.
     */
    private fun createRenderers(
        context: Context,
        handler: Handler,
        videoListener: VideoRendererEventListener,
        audioListener: AudioRendererEventListener,
        textListener: TextOutput,
        metadataListener: MetadataOutput,
    ): Array<Renderer> = arrayOf<Renderer>(
        MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, 0, handler, videoListener, 0),
        MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, handler, audioListener),
    )
}

/**
 * A callback at a [time] into the video.
 */
internal data class ScheduledAction(
    val time: Time,
    val callback: () -> Unit,
)
