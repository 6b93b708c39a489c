/*
 * Hosts a SurfaceView for a VideoPlayer's video, with a solid shutter view stacked above it.
 * setPlayer moves the surface to the new player, hides the shutter on the first rendered frame
 * unless told to keep it, and records the video's aspect ratio. onMeasure then resizes only the
 * surface by the chosen fit mode, and its centre gravity keeps it centred in the view.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

/**
 * Shows a [VideoPlayer]'s video, fitted to the view by its resize mode, under a shutter that
 * covers it until the first frame is rendered.
 */
internal class VideoView(context: Context) : FrameLayout(context) {
    private val surface = SurfaceView(context)
    private val shutter = View(context)
    private var currentPlayer: VideoPlayer? = null
    private var keepShutterOnVideoRender = false
    private var keepContentOnPlayerReset = false
    private var resizeMode = ImageFitMode.FIT
    private var videoAspectRatio = 0f

    val player: VideoPlayer? get() = currentPlayer

    init {
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(shutter, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPlayer(player: VideoPlayer?) {
        currentPlayer?.exoPlayer?.clearVideoSurfaceView(surface)
        if (!keepContentOnPlayerReset) shutter.visibility = View.VISIBLE
        // With a null player, the old player has already been detached from the surface, and
        // nothing more happens.
        currentPlayer = player ?: return
        player.exoPlayer.setVideoSurfaceView(surface)
        // This runs on VideoPlayer's first-frame callback, and the flag is read at that moment,
        // not when the action is added.
        player.listeners.startActions.add { if (!keepShutterOnVideoRender) shutter.visibility = View.GONE }
        player.exoPlayer.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // The aspect ratio includes the pixel ratio. A 1920x1080 video with square pixels
                // gives about 1.78, and a zero height gives 0, which makes onMeasure leave the
                // surface alone.
                videoAspectRatio = if (videoSize.height == 0) 0f else videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
                requestLayout()
            }
        })
    }

    fun setKeepContentOnPlayerReset(keep: Boolean) {
        keepContentOnPlayerReset = keep
    }

    fun setKeepShutterOnVideoRender(keep: Boolean) {
        keepShutterOnVideoRender = keep
    }

    fun setShutterBackgroundColor(color: Int) = shutter.setBackgroundColor(color)

    fun setResizeMode(mode: ImageFitMode) {
        resizeMode = mode
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Until a video size is known, or while the view has no size, the surface keeps the size
        // the frame layout gave it.
        if (videoAspectRatio <= 0f || measuredWidth == 0 || measuredHeight == 0) return
        var width = measuredWidth
        var height = measuredHeight
        val viewAspectRatio = width.toFloat() / height
        when (resizeMode) {
            // For a 1000x1000 view and a ratio of 1.78, FIT makes the surface 1000x562 and ZOOM
            // makes it 1777x1000, larger than the view.
            ImageFitMode.FIT -> if (videoAspectRatio > viewAspectRatio) height = (width / videoAspectRatio).toInt()
                else width = (height * videoAspectRatio).toInt()
            ImageFitMode.ZOOM -> if (videoAspectRatio > viewAspectRatio) width = (height * videoAspectRatio).toInt()
                else height = (width / videoAspectRatio).toInt()
            ImageFitMode.FIXED_WIDTH -> height = (width / videoAspectRatio).toInt()
            ImageFitMode.FIXED_HEIGHT -> width = (height * videoAspectRatio).toInt()
            // FILL keeps the full view size and stretches the video to fit it.
            ImageFitMode.FILL -> return
        }
        surface.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
