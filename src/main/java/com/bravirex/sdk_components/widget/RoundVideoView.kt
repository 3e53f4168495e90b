/*
 * Plays a video into a TextureView child and clips all child drawing to a circle centred in the
 * view. play installs a new SurfaceTextureListener that owns a MediaPlayer and its Surface. The
 * listener creates and starts the player when the texture becomes available and releases both when
 * the texture is destroyed.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout

class RoundVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textureView = TextureView(context)

    /**
     * The centre and radius are computed once, on first access, from the size at that moment; a
     * 300×200 view gives centre (150, 100) and radius 100.
     */
    internal val centerX by lazy { width / 2F }
    internal val centerY by lazy { height / 2F }
    internal val radius by lazy { height.coerceAtMost(width) / 2F }
    private val shapePath: Path by lazy {
        Path().apply {
            moveTo(centerX + radius, centerY)
            addCircle(centerX, centerY, radius, Path.Direction.CCW)
        }
    }

    init {
        textureView.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(textureView)
    }

    /**
     * Defaults loop the video muted. Each call releases the player of the listener it replaces;
     * playback starts once the surface is available, or at once when it already is.
     */
    fun play(uri: Uri, loop: Boolean = true, volume: Float = 0F) {
        // Calling the old listener's destroy callback stops and releases the previous player and
        // surface before that listener is replaced.
        textureView.surfaceTexture?.let { textureView.surfaceTextureListener?.onSurfaceTextureDestroyed(it) }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            private var mediaPlayer: MediaPlayer? = null
            private var videoSurface: Surface? = null

            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                mediaPlayer = MediaPlayer().apply {
                    setSurface(Surface(surface).also { videoSurface = it })
                    setDataSource(context, uri)
                    // prepare is synchronous, so the player is ready before volume, looping and
                    // start are applied.
                    prepare()
                    setVolume(volume, volume)
                    isLooping = loop
                    start()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {

            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                videoSurface?.release()
                // Returning true tells TextureView that it may release the SurfaceTexture itself
                // after this callback.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

        }
        // When the texture already exists, no availability callback will come, so it is invoked
        // directly with the current size.
        textureView.surfaceTexture?.let {
            textureView.surfaceTextureListener?.onSurfaceTextureAvailable(it, textureView.width, textureView.height)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(shapePath)
        super.dispatchDraw(canvas)
    }
}
