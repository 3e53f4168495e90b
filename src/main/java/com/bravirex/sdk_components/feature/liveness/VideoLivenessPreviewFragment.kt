/*
 * Plays a recorded liveness video, muted, on a TextureView and lets the user confirm it, replay it
 * or retake it. When the texture becomes available, the listener wraps it in a Surface and starts
 * a fresh MediaPlayer. onStop releases the player but may leave the surface alive, so onStart
 * rebuilds playback only when a surface exists and no player does. Confirming reads the current
 * playback position, releases the player and navigates to the upload screen with that position as
 * the frame time. Back and retry both pass the video path to AppFileManager.checkPath before
 * navigating up.
 */
package com.bravirex.sdk_components.feature.liveness

import analytics.trackEvent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentLivenessPreviewBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ClickAnalyticsData
import logging.Logs
import app.media.AppFileManager
import app.media.fitVideoAspect
import app.media.setDebouncedClickListener
import app.navigation.MetamapDestination

internal class VideoLivenessPreviewFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_liveness_preview) {

    companion object ArgsFactory {
        /**
         * Packs the file path and lens flag into the bundle that videoPath and frontLens read
         * lazily, so the keys here must match the keys in those reads.
         */
        fun newInstance(path: String, frontLens: Boolean): MetamapDestination {
            return MetamapDestination(
                actionId = R.id.toLivenessPreview,
                args = Bundle().apply {
                    putString("ARG_VIDEO_PATH", path)
                    putBoolean("ARG_FRONT_LENS", frontLens)
                }
            )
        }
    }

    /**
     * Lazy so the arguments are read only once the fragment is attached; the !! throws if the path
     * argument is absent.
     */
    private val videoPath: String by lazy { requireArguments().getString("ARG_VIDEO_PATH")!! }
    private val frontLens: Boolean by lazy { requireArguments().getBoolean("ARG_FRONT_LENS") }

    /**
     * The player and surface fields are shared by the lifecycle callbacks and the surface
     * listener; the player is nulled whenever it is released, so null means no active playback.
     */
    private var player: MediaPlayer? = null
    private var surface: Surface? = null

    private val binding: MetamapFragmentLivenessPreviewBinding by ViewBindingDelegate(ViewBindingFactory())

    override val screenName: String = "LivenessPreview"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so it is removed when the fragment
        // is destroyed; back follows the same path as the retry button.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppFileManager.checkPath(videoPath)
                    viewModel.navigateUp()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Restart playback when the surface survived a stop/start cycle
        if (surface != null && player == null) startPlayback()
    }

    override fun onStop() {
        super.onStop()
        // Nulling after release is what lets onStart tell that playback must be rebuilt.
        player?.release()
        player = null
    }

    private fun setupClickListeners() {
        binding.uploadImage.setDebouncedClickListener {
            trackEvent(event = AnalyticsEvent(ClickAnalyticsData(), screenName, "doneButton"))
            // MediaPlayer reports the position in milliseconds, and it falls back to 0 when no
            // player exists. It must be read before release, because a released player can no
            // longer be queried.
            val currentPosition = player?.currentPosition ?: 0
            player?.release()
            player = null

            viewModel.navigate(
                VideoUploadFragment.newInstance(
                    path = videoPath,
                    frameTime = currentPosition,
                    frontLens = frontLens,
                    type = BiometryType.SELFIE_VIDEO
                )
            )
        }

        binding.actionImage.setDebouncedClickListener {
            trackEvent(event = AnalyticsEvent(ClickAnalyticsData(), screenName, "playButton"))
            // Playback has already completed when this button shows, and start() on a completed
            // MediaPlayer plays again from the beginning.
            binding.actionImage.isInvisible = true
            player?.start()
        }

        binding.retryImage.setDebouncedClickListener {
            AppFileManager.checkPath(videoPath)
            viewModel.navigateUp()
        }

        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                // Kept in a field so that startPlayback and a later onStart can reuse it.
                this@VideoLivenessPreviewFragment.surface = Surface(surface)
                startPlayback()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself. The
                // wrapping Surface is released here and nulled, so onStart won't try to play
                // without a target.
                this@VideoLivenessPreviewFragment.surface?.release()
                this@VideoLivenessPreviewFragment.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    private fun startPlayback() {
        // Releases any earlier player first so that only one player drives the surface.
        player?.release()
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setSurface(surface)
            mediaPlayer.setDataSource(requireContext(), videoPath.toUri())
            mediaPlayer.setOnCompletionListener(::onPlaybackCompleted)
            // Synchronous prepare blocks the calling thread until the file is opened and ready to
            // play.
            mediaPlayer.prepare()
            // Preview is played muted
            mediaPlayer.setVolume(0f, 0f)
            binding.textureView.fitVideoAspect(mediaPlayer, frontLens)
            mediaPlayer.start()
        } catch (e: Exception) {
            Logs.logError(e.stackTraceToString())
        }
        player = mediaPlayer
    }

    private fun onPlaybackCompleted(mediaPlayer: MediaPlayer) {
        // Completion can fire after the view is destroyed; this guard keeps the binding from being
        // touched then.
        if (view == null) return
        binding.actionImage.isVisible = true
    }

    private class ViewBindingFactory : Function1<Fragment, MetamapFragmentLivenessPreviewBinding> {
        /**
         * Binds to the already inflated view, so it works only after onCreateView has returned a
         * view.
         */
        override fun invoke(fragment: Fragment): MetamapFragmentLivenessPreviewBinding {
            return MetamapFragmentLivenessPreviewBinding.bind(fragment.requireView())
        }
    }
}
