/*
 * Shows one still frame of a recorded video on a TextureView while collecting the state of a view
 * model built from the biometry type and video path, then sends analytics and navigates to the
 * next step or an error screen. Arguments packed by newInstance are read lazily from the
 * fragment's arguments. The MediaPlayer is tied to the TextureView's surface: a player is created
 * when the surface appears, released in onStop and on surface destruction, and rebuilt in onStart
 * if the surface is still alive. Back presses go to the exit screen.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import app.media.AppFileManager
import app.media.fitVideoAspect
import app.navigation.MetamapDestination
import resources.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVideoUploadBinding
import app.verification.model.ErrorType
import app.webconfig.toErrorScreenInput
import analytics.trackEvent
import analytics.upload.FailedEvent
import analytics.upload.ProcessedEvent
import biometry.upload.BiometryUploadAnalyticsEvent
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import liveness.VideoUploadViewModel
import liveness.VideoUploadViewModel.UploadState
import logging.Logs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class VideoUploadFragment : BaseVerificationFragment(R.layout.metamap_fragment_video_upload) {

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentVideoUploadBinding.bind(fragment.requireView())
    }

    override val screenName: String = "VideoUpload"

    /**
     * The !! throws if the argument is missing, so this fragment must be opened with arguments
     * built by newInstance.
     */
    private val path: String by lazy { requireArguments().getString(ARG_VIDEO_PATH)!! }
    private val frontLens: Boolean by lazy { requireArguments().getBoolean(ARG_FRONT_LENS) }
    private val frameTime: Int by lazy { requireArguments().getInt(ARG_VIDEO_FRAME_TIME) }
    /**
     * valueOf throws IllegalArgumentException for an unknown name; newInstance stores type.name,
     * so the value round-trips.
     */
    private val biometryType: BiometryType by lazy { BiometryType.valueOf(requireArguments().getString(ARG_BIOMETRY_TYPE)!!) }

    /**
     * The parameters are read on first access to uploadViewModel, so fragment arguments must already be
     * set.
     */
    private val uploadViewModel: VideoUploadViewModel by viewModel { parametersOf(biometryType, path) }

    /**
     * Null whenever no player is prepared; set by preparePlayer and cleared by onStop and surface
     * destruction.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the TextureView's SurfaceTexture and outlives the player across stop and start, which
     * lets onStart rebuild playback without waiting for a new surface.
     */
    private var surface: Surface? = null

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpObservers()
        setUpListeners()
    }

    /**
     * frameTime is passed as milliseconds; on API 26 and above SEEK_CLOSEST lands on the exact
     * frame rather than a nearby sync frame, while older devices only have the Int overload.
     */
    private fun seekToFrameTime() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mediaPlayer?.seekTo(frameTime.toLong(), MediaPlayer.SEEK_CLOSEST)
    } else {
        mediaPlayer?.seekTo(frameTime)
    }

    private fun setUpListeners() {
        binding.tvTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                this@VideoUploadFragment.surface = Surface(surface)
                preparePlayer()
            }

            // The player is released before the Surface it renders into, and returning true lets
            // the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mediaPlayer?.release()
                mediaPlayer = null
                this@VideoUploadFragment.surface?.release()
                this@VideoUploadFragment.surface = null
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.navigate(ExitFragment.createNavigation())
            }
        })
    }

    private fun preparePlayer() {
        mediaPlayer = MediaPlayer().apply {
            // Set before seeking, as seekToFrameTime() works on mediaPlayer
            this@VideoUploadFragment.mediaPlayer = this
            // Exceptions are only logged, so mediaPlayer stays non-null and onStart will not
            // rebuild it until onStop clears it again.
            try {
                setSurface(this@VideoUploadFragment.surface)
                setDataSource(requireContext(), path.toUri())
                // prepare() is synchronous, so fitting and seeking below run on a player that is
                // already in the prepared state, as seeking requires.
                prepare()
                binding.tvTextureView.fitVideoAspect(this, frontLens)
                seekToFrameTime()
            } catch (e: Exception) {
                Logs.logError(e.stackTraceToString())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On the first start the surface is still null and the texture listener creates the
        // player; after a stop, the surface survives but the player was released, so it is rebuilt
        // here.
        if (surface != null && mediaPlayer == null) {
            preparePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun setUpObservers() {
        // launchWhenStarted suspends collection below STARTED, so no navigation is attempted while
        // the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            uploadViewModel.state.collect { state ->
                when (state) {
                    is UploadState.Idle -> Unit
                    is UploadState.Error -> {
                        val errorType = state.error.type
                        trackEvent(
                            BiometryUploadAnalyticsEvent(
                                uploadState = FailedEvent(errorType.key, null, 0),
                                biometryType = biometryType.analyticsName
                            )
                        )
                        // One navigateUp for every error; for an error type in unsupportedTypes,
                        // such as SELFIE_VIDEO_NO_FACE, a second navigateUp and checkPath follow
                        // before the error screen is pushed on top.
                        viewModel.navigateUp()
                        if (unsupportedTypes.contains(errorType)) {
                            viewModel.navigateUp()
                            AppFileManager.checkPath(path)
                        }
                        viewModel.navigate(BaseErrorFragment.createNavigation(errorType.toErrorScreenInput(requireContext())))
                    }

                    is UploadState.Done -> {
                        trackEvent(
                            BiometryUploadAnalyticsEvent(
                                uploadState = ProcessedEvent(),
                                biometryType = biometryType.analyticsName
                            )
                        )
                        // The next step is requested before checkPath runs on the video path.
                        viewModel.goToNextStep()
                        AppFileManager.checkPath(path)
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
        private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"
        private const val ARG_VIDEO_FRAME_TIME = "ARG_VIDEO_FRAME_TIME"
        private const val ARG_BIOMETRY_TYPE = "ARG_BIOMETRY_TYPE"

        /**
         * Error types that trigger the extra navigateUp and the checkPath call in the Error
         * branch.
         */
        val unsupportedTypes = listOf(
            ErrorType.SELFIE_VIDEO_MULTIPLE_FACES,
            ErrorType.SELFIE_VIDEO_NO_FACE,
            ErrorType.SELFIE_VIDEO_MASK_DETECTED
        )

        /**
         * Builds the navigation destination; the argument keys match the lazy reads above, and the
         * biometry type is stored by name.
         */
        fun newInstance(path: String, frameTime: Int, frontLens: Boolean, type: BiometryType) = MetamapDestination(
            actionId = R.id.toVideoUpload,
            args = Bundle().apply {
                putString(ARG_VIDEO_PATH, path)
                putBoolean(ARG_FRONT_LENS, frontLens)
                putInt(ARG_VIDEO_FRAME_TIME, frameTime)
                putString(ARG_BIOMETRY_TYPE, type.name)
            }
        )
    }
}
