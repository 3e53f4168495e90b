/*
 * Records a short video with audio in which the user says the digits shown on screen, then sends
 * the file on to upload. The base VideoCameraFragment publishes camera states, and onViewCreated
 * maps each state to a UI step. When the camera is idle or bound, the prompt and a start button
 * are shown. While recording, the button becomes a finish button that stops the take. When the
 * recording is finished, the file goes to upload or an error screen is shown. Clicks and upload
 * stages are sent to analytics along the way.
 */
package com.bravirex.sdk_components.feature.voice_liveness

import android.os.Bundle
import android.view.View
import androidx.camera.view.PreviewView
import androidx.camera.video.VideoRecordEvent
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import app.verification.model.CaptureSource
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVoiceLivenessBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment.CameraState
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errors.createInputData
import events.AnalyticsEvent
import events.ClickAnalyticsData
import app.media.setDebouncedClickListener
import app.media.toFlagEmoji
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.MetamapDestination
import org.koin.android.ext.android.inject
import documents.TextHolder
import biometry.upload.BiometryUploadAnalyticsEvent
import analytics.upload.MediaObtainedEvent
import analytics.upload.StartedEvent

internal class VoiceLivenessFragment : VideoCameraFragment(R.layout.metamap_fragment_voice_liveness) {

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentVoiceLivenessBinding.bind(fragment.requireView())
    }
    private val textHolder: TextHolder by inject()
    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override val audioEnabled: Boolean
        get() = true

    override var lensFacing: Int = 0

    /**
     * The recording is capped at 15 seconds; when the base class reports MaxDurationReached,
     * hideDoneButton stops the recording as a finish tap would.
     */
    override val maxDurationMillis: Long
        get() = 15000L
    override val previewView: PreviewView
        get() = binding.pvPreviewView
    override val screenName: String
        get() = "voicelivenessCamera"

    /**
     * A denied permission leads to an info screen that receives the name of that permission.
     */
    override fun onPermissionDenied(permission: String) {
        viewModel.navigate(PermissionDenialInfoFragment.newInstance(permission))
    }

    override fun onPermissionsGranted(vararg permission: String) {
        requestCameraPermissions()
    }

    /**
     * A finished recording that hit the file-size limit still has a usable file, so it is handled
     * like a clean finish: media-obtained is tracked and the absolute path of the output file is
     * passed to the upload screen.
     */
    private fun handleRecordingResult(result: VideoRecordEvent.Finalize) {
        when (result.error) {
            VideoRecordEvent.Finalize.ERROR_NONE, VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> {
                trackEvent(
                    BiometryUploadAnalyticsEvent(
                        uploadState = MediaObtainedEvent(CaptureSource.NATIVE_CAMERA.label),
                        biometryType = BiometryType.VOICE_LIVENESS.analyticsName
                    )
                )
                viewModel.navigate(
                    VideoUploadFragment.newInstance(
                        result.outputResults.outputUri.toFile().absolutePath,
                        0,
                        frontLens = true,
                        type = BiometryType.VOICE_LIVENESS,
                    ),
                )
                // The button was hidden by hideDoneButton when the take stopped, so it is shown
                // again here.
                binding.tvDone.visibility = View.VISIBLE
            }

            // An inactive source shows no error screen
            VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> {
            }

            else -> {
                // Any other finalize error leads to the hardware error screen, here with an empty
                // subheading, unlike showHardwareError, which fills in the description.
                viewModel.navigate(
                    BaseErrorFragment.createNavigation(
                        createInputData(
                            drawableResource = R.drawable.metamap_ic_error_other,
                            heading = getString(R.string.metamap_hardware_error_heading),
                            subHeading = "",
                            primaryButtonName = getString(R.string.metamap_label_try_again)
                        )
                    )
                )
            }
        }
        // Runs for every outcome, including an inactive source: the camera is still bound and
        // ready for another take when the screen is shown again.
        markBound()
    }

    /**
     * Used when the base class reports the camera as unavailable; the state is set back to bound
     * afterwards, as after a recording.
     */
    private fun showHardwareError() {
        viewModel.navigate(
            BaseErrorFragment.createNavigation(
                createInputData(
                    drawableResource = R.drawable.metamap_ic_error_other,
                    heading = getString(R.string.metamap_hardware_error_heading),
                    subHeading = getString(R.string.metamap_hardware_error_desc),
                    primaryButtonName = getString(R.string.metamap_label_try_again)
                )
            )
        )
        markBound()
    }

    /**
     * On entering Recording, the same button turns into the finish button and stays disabled for
     * one second, so a tap right after starting cannot stop the take at once. The delay runs in
     * the view's lifecycle scope and is cancelled if the view is destroyed.
     */
    private fun changeActionBehaviour() {
        binding.tvDone.isEnabled = false
        binding.tvDone.setText(R.string.metamap_label_done)
        binding.tvDone.setDebouncedClickListener {
            trackEvent(
                AnalyticsEvent(
                    data = ClickAnalyticsData(),
                    screenName = screenName,
                    name = "finishRecordingButton"
                )
            )
            hideDoneButton()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1_000)
            binding.tvDone.isEnabled = true
        }
    }

    /**
     * INVISIBLE keeps the button's layout space, so the screen does not shift; the finish button
     * and the duration cap both end here.
     */
    private fun hideDoneButton() {
        binding.tvDone.visibility = View.INVISIBLE
        stopRecording()
    }

    /**
     * With enableListening false (camera still idle), the listener is cleared, so the start button
     * does nothing until the camera is bound.
     */
    private fun setupRecordButton(enableListening: Boolean) {
        binding.tvDone.setText(R.string.metamap_label_start)
        if (enableListening) {
            binding.tvDone.setDebouncedClickListener {
                trackEvent(
                    AnalyticsEvent(
                        data = ClickAnalyticsData(),
                        screenName = screenName,
                        name = "startRecordingButton"
                    )
                )
                // Recording starts, and the started event is tracked, only inside the block given
                // to handleFullDiskSpaceOrElse.
                handleFullDiskSpaceOrElse {
                    recordVideo("voice_liveness")
                    trackEvent(
                        BiometryUploadAnalyticsEvent(
                            uploadState = StartedEvent(),
                            biometryType = BiometryType.VOICE_LIVENESS.analyticsName
                        )
                    )
                }
            }
        } else {
            binding.tvDone.setOnClickListener(null)
        }
    }

    /**
     * Runs for both Idle and Bound, so the title and prompt are set again each time the camera
     * returns to one of those states.
     */
    private fun showDigits(enableListening: Boolean) {
        setupRecordButton(enableListening)
        binding.tvTitle.text = textHolder.text
        var digits: String = requireContext().getString(R.string.metamap_LivenessVoiceCapture_sayDigits)
        val pattern = Regex("\\{(.*?)\\}")
        // Replace {placeholder} parts with the text converted from the first placeholder's content
        while (digits.contains("{", ignoreCase = true)) {
            // For "Say {x} now", textInCurly is "x" and "{x}" becomes x.toFlagEmoji(); with "{x}
            // {y}", both placeholders become x's conversion in one pass, because replace swaps
            // every match of the pattern.
            val textInCurly = digits.substringAfter("{").substringBefore('}')
            digits = digits.replace(
                pattern,
                textInCurly.toFlagEmoji()
            )
        }
        binding.tvDigits.text = digits
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is suspended while the view lifecycle is below STARTED, so the UI is only
        // updated while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            state.collect { cameraEvents ->
                when (cameraEvents) {
                    is CameraState.Idle -> showDigits(enableListening = false)
                    is CameraState.Bound -> showDigits(enableListening = true)
                    is CameraState.Recording -> changeActionBehaviour()
                    is CameraState.Recorded -> handleRecordingResult(result = cameraEvents.event)
                    is CameraState.Unavailable -> showHardwareError()
                    is CameraState.MaxDurationReached -> hideDoneButton()
                }
            }
        }
    }

    companion object {
        /**
         * The destination carries an empty Bundle, so this screen takes no arguments.
         */
        fun toVoiceLiveness() = MetamapDestination(R.id.toVoiceLiveness, Bundle())
    }
}
