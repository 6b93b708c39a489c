package ir.tapsell.mediation.billboard.utils.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.VideoSize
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
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.development
import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.billboard.HalfProgressCallback
import ir.tapsell.mediation.billboard.QuarterProgressCallback
import ir.tapsell.mediation.billboard.ThreeQuarterProgressCallback
import ir.tapsell.utils.common.LifecycleState
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.millis
import ir.tapsell.utils.common.seconds
import androidx.media3.common.Player as Media3Player

internal class Player(
    private val context: Context,
    format: List<ContainerFormat>,
    private val listeners: VideoListeners,
    triggers: ArrayList<PositionTrigger>,
    private val releaseOnEnded: Boolean,
) {
    private val quarterLifecycle = LifecycleState()
    private val halfLifecycle = LifecycleState()
    private val threeQuarterLifecycle = LifecycleState()
    /**
     * Only the video and audio renderers built in createRenderers are installed, so text and
     * metadata outputs are passed in but have no renderer.
     */
    private val exoPlayer = ExoPlayer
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
            // Caller-supplied triggers are scheduled once at construction, before any media is
            // set.
            scheduleTriggers(triggers)
        }
    /**
     * Lazy so the tracker is created only on the first start, pause or complete call, after
     * construction has finished.
     */
    private val progressTracker by lazy { ProgressTrackerProvider(player = this) }

    init {
        addPlayerListener()
        attachLifecycleCallbacks()
    }

    var speed: Float? = null

    fun isCommandAvailable(command: Command): Boolean = exoPlayer.isCommandAvailable(command.ref)
    var state: PlayerState = PlayerState.IDLE

    private fun attachLifecycleCallbacks() {
        // Quarter, half and three-quarter listeners are registered as waiters on a LifecycleState
        // rather than called directly by the player.
        listeners.quarter.forEach { quarterLifecycle.wait(it) }
        listeners.half.forEach { halfLifecycle.wait(it) }
        listeners.threeQuarter.forEach { threeQuarterLifecycle.wait(it) }
    }

    private fun addPlayerListener() =
        exoPlayer.addListener(
            object : Media3Player.Listener {
                override fun onVideoSizeChanged(size: VideoSize) {
                    listeners.sizeChange.forEach { it(size) }
                }

                override fun onRenderedFirstFrame() = listeners.firstFrameRender.forEach { it() }

                override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
                    listeners.exception.forEach { it(Player.PlaybackException(error)) }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // A play or pause request is recorded as a READY_* state even if the player is
                    // not yet ready.
                    state = if (playWhenReady) PlayerState.READY_PLAYING else PlayerState.READY_PAUSED
                    listeners.stateChange.forEach { it(state) }
                    updateProgress()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    val curr = PlayerState.fromRef(playbackState)
                    // Progress triggers are scheduled on every transition to READY, so re-entering
                    // READY after buffering adds another set of quarter, half and three-quarter
                    // messages.
                    if (curr == PlayerState.READY) {
                        // sets progress callbacks on media ready
                        exoPlayer.duration.let { duration ->
                            PositionTrigger(
                                position = millis(duration / 4),
                                callback = QuarterProgressCallback(this@Player),
                            ).schedule(exoPlayer)
                            PositionTrigger(
                                position = millis(duration / 2),
                                callback = HalfProgressCallback(this@Player),
                            ).schedule(exoPlayer)
                            PositionTrigger(
                                position = millis(duration * 3 / 4),
                                callback = ThreeQuarterProgressCallback(this@Player),
                            ).schedule(exoPlayer)
                        }
                    }

                    // A READY report while already READY_PLAYING or READY_PAUSED is swallowed, so
                    // re-buffering back to READY never overwrites the finer play/pause state set
                    // by onPlayWhenReadyChanged.
                    if (curr != PlayerState.READY || !isReadyState()) {
                        state = curr
                        listeners.stateChange.forEach { it(state) }
                        if (curr == PlayerState.ENDED) {
                            listeners.completion.forEach { it() }
                            // Once released the player cannot be prepared again; later calls on
                            // exoPlayer must expect a released instance.
                            if (releaseOnEnded) exoPlayer.release()
                        }
                    }
                    updateProgress()
                }
            },
        )

    /**
     * Only READY_PLAYING, READY_PAUSED and ENDED drive the tracker; every other state just logs a
     * warning.
     */
    private fun updateProgress() {
        when (state) {
            PlayerState.READY_PLAYING -> progressTracker.start()
            PlayerState.READY_PAUSED -> progressTracker.pause()
            PlayerState.ENDED -> progressTracker.complete()
            else -> Tlog.warn(
                "Billboard",
                "Player",
                "update progress state called with an invalid state",
                "State" to state.name,
            )
        }
    }

    private fun isReadyState(): Boolean = state == PlayerState.READY_PAUSED || state == PlayerState.READY_PLAYING

    internal data class VideoListeners(
        val sizeChange: List<(VideoSize) -> Unit>,
        val firstFrameRender: List<() -> Unit>,
        val quarter: List<() -> Unit>,
        val half: List<() -> Unit>,
        val threeQuarter: List<() -> Unit>,
        val completion: List<() -> Unit>,
        val stateChange: List<(PlayerState) -> Unit>,
        val progressChange: List<(Position) -> Unit>,
        val exception: List<(PlaybackException) -> Unit>,
    )

    internal data class PositionTrigger(
        val position: Time,
        val callback: () -> Unit,
    )

    internal enum class ContainerFormat { MP4 }
    internal enum class Command(val ref: Int) {
        PLAY_PAUSE(1),
        PREPARE(2),
        STOP(3),
        SEEK_TO_DEFAULT_POSITION(4),
        SEEK_IN_CURRENT_MEDIA_ITEM(5),
        SEEK_TO_PREVIOUS_MEDIA_ITEM(6),
        SEEK_TO_PREVIOUS(7),
        SEEK_TO_NEXT_MEDIA_ITEM(8),
        SEEK_TO_NEXT(9),
        SEEK_TO_MEDIA_ITEM(10),
        SEEK_BACK(11),
        SEEK_FORWARD(12),
        SET_SPEED_AND_PITCH(13),
        SET_SHUFFLE_MODE(14),
        SET_REPEAT_MODE(15),
        GET_CURRENT_MEDIA_ITEM(16),
        GET_TIMELINE(17),
        GET_MEDIA_ITEMS_METADATA(18),
        SET_MEDIA_ITEMS_METADATA(19),
        /**
         * Refs are Media3 command constants and are not in declaration order; 31 belongs to
         * SET_MEDIA_ITEM.
         */
        SET_MEDIA_ITEM(31),
        CHANGE_MEDIA_ITEMS(20),
        GET_AUDIO_ATTRIBUTES(21),
        GET_VOLUME(22),
        GET_DEVICE_VOLUME(23),
        SET_VOLUME(24),
        SET_DEVICE_VOLUME(25),
        ADJUST_DEVICE_VOLUME(26),
        SET_VIDEO_SURFACE(27),
        GET_TEXT(28),
        SET_TRACK_SELECTION_PARAMETERS(29),
        GET_TRACKS(30),
    }

    internal enum class PlayerState(val ref: Int) {
        IDLE(Media3Player.STATE_IDLE),
        BUFFERING(Media3Player.STATE_BUFFERING),
        READY(Media3Player.STATE_READY),
        ENDED(Media3Player.STATE_ENDED),
        READY_PAUSED(5),
        READY_PLAYING(6),
        ;

        companion object {
            /**
             * Only the four Media3 playback states can come from Media3; READY_PAUSED and
             * READY_PLAYING use 5 and 6, outside that range, so they never collide with a Media3
             * state. Any other value throws.
             */
            fun fromRef(ref: Int): PlayerState = PlayerState.values().firstOrNull { it.ref == ref }
                ?: throw TapsellException("Invalid player playback state reference was received: $ref")
        }
    }

    internal class PlaybackException(cause: androidx.media3.common.PlaybackException) : TapsellException(cause = cause, message = "Exception was received in video playback")

    internal data class Position(val position: Long, val duration: Long) {
        /**
         * Integer percentage rounded down, for example position 2500 and duration 10000 give 25. A
         * zero or negative duration yields 0 instead of dividing by zero.
         */
        fun getProgress(): Int = if (duration > 0) ((position * 100) / duration).toInt() else 0
        /**
         * Whole seconds rounded down, for example duration 10000 and position 2500 give
         * seconds(7). A position at or past the duration gives zero.
         */
        fun getRemaining(): Time = if (duration > position) seconds((duration - position) / 1000) else seconds(0L)

        override fun toString(): String {
            return "Position(position=$position, duration=$duration, progress=${getProgress()}, remainingTime=${getRemaining()})"
        }
    }

    /**
     * The message is kept after delivery, so a trigger fires again whenever playback passes its
     * position, for example after seeking back.
     */
    private fun PositionTrigger.schedule(player: ExoPlayer) =
        player.createMessage { _, _ -> callback() }
            .setLooper(Looper.getMainLooper())
            .setPosition(this.position.toMillis())
            .setDeleteAfterDelivery(false)
            .send()

    private fun ExoPlayer.scheduleTriggers(triggers: Iterable<PositionTrigger>) =
        triggers.forEach { it.schedule(this) }

    private fun List<ContainerFormat>.createExtractors(player: Player): Array<Extractor> =
        map {
            when (it) {
                ContainerFormat.MP4 -> Mp4Extractor()
            }
        }.toTypedArray()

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
