/*
 * Records a short liveness video through the shared video camera base class and turns each camera
 * state into a screen state. After the view is created, the fragment collects the base class's
 * state flow: a bound camera shows an enabled start button, recording shows a stop button and a
 * pulsing indicator, and a finished recording leads to a preview or error screen. After any
 * finished recording, markBound sets the camera back to ready for another take. Recording is
 * capped at 15 seconds, and reaching that cap is handled like a stop tap.
 */
package com.bravirex.sdk_components.feature.liveness

import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import analytics.upload.MediaObtainedEvent
import analytics.upload.StartedEvent
import app.media.fadeIn
import app.media.loadImageResource
import app.media.setDebouncedClickListener
import app.navigation.MetamapDestination
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentLivenessBinding
import app.verification.model.CaptureSource
import biometry.upload.BiometryUploadAnalyticsEvent
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import events.AnalyticsEvent
import events.ClickAnalyticsData
import errors.createInputData
import app.resources.IconIds

internal class VideoLivenessFragment : VideoCameraFragment(R.layout.metamap_fragment_liveness) {

    companion object {
        fun toLivenessDestination() = MetamapDestination(R.id.toLiveness, Bundle())
    }

    /**
     * The binding is taken from the fragment's view, so it can only be read while the view exists.
     */
    private val binding by ViewBindingDelegate { MetamapFragmentLivenessBinding.bind(it.requireView()) }
    /**
     * Holds the value behind the lensFacing override and starts at 0.
     */
    private var takeCount = 0
    /**
     * Returned as screenName, so it labels the click analytics events sent from this screen.
     */
    private val cameraName = "livenessCamera"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    /**
     * Opens the permission denial screen for the permission that was refused.
     */
    override fun onPermissionDenied(permission: String) {
        viewModel.navigate(PermissionDenialInfoFragment.newInstance(permission))
    }

    override fun onPermissionsGranted(vararg permission: String) {
        requestCameraPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds an android.resource URI from the app's package name and IconIds.ic_liveness, so
        // the hint animation plays a resource bundled with the app.
        binding.livenessHintView.play(
            "android.resource://${requireContext().packageName}/${IconIds.ic_liveness}".toUri()
        )

        // The collector runs in the view lifecycle scope, so it stops when the view is destroyed,
        // and each new state replaces the button and hint set by the previous one.
        viewLifecycleOwner.lifecycleScope.launch {
            state.collect { state ->
                when (state) {
                    is VideoCameraFragment.CameraState.Bound -> showStartState(true)
                    is VideoCameraFragment.CameraState.Recording -> showRecordingState()
                    is VideoCameraFragment.CameraState.Recorded -> onVideoTaken(state.event)
                    is VideoCameraFragment.CameraState.Idle -> showStartState(false)
                    is VideoCameraFragment.CameraState.Unavailable -> showHardwareError()
                    is VideoCameraFragment.CameraState.MaxDurationReached -> stopRecordingFromButton()
                }
            }
        }

        // Exactly one of the two hint texts is shown: the e-sign text when the flow has any
        // ESignVerificationStep, otherwise the two-circles text.
        val hasESignStep = verificationFlow.steps.any { it is ESignVerificationStep }
        binding.esignText.visibility =
            if (hasESignStep) View.VISIBLE else View.GONE
        binding.makeTwoCirclesText.visibility =
            if (hasESignStep) View.GONE else View.VISIBLE

        binding.rotateCameraButton.setOnClickListener { switchCamera() }
    }

    override val previewView: PreviewView
        get() = binding.previewView

    /**
     * Reports false to the base class for every recording made here.
     */
    override val audioEnabled: Boolean
        get() = false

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
    }

    private fun onVideoTaken(output: VideoRecordEvent.Finalize) {
        // Error codes of VideoRecordEvent.Finalize; code 4 is ignored
        when (output.error) {
            // Codes 0 and 2 count as usable recordings: a media-obtained event is tracked, then
            // the preview opens with the file path.
            0, 2 -> {
                trackEvent(
                    BiometryUploadAnalyticsEvent(
                        uploadState = MediaObtainedEvent(
                            source = CaptureSource.NATIVE_CAMERA.label
                        ),
                        biometryType = BiometryType.SELFIE_VIDEO.analyticsName
                    )
                )
                // toFile needs the output URI to use the file scheme. frontLens is true only when
                // lensFacing equals CameraSelector.LENS_FACING_FRONT.
                viewModel.navigate(
                    VideoLivenessPreviewFragment.newInstance(
                        path = output.outputResults.outputUri.toFile().absolutePath,
                        frontLens = lensFacing == CameraSelector.LENS_FACING_FRONT
                    )
                )
            }

            4 -> Unit

            else -> viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // This navigation is launched, so markBound below runs before the error
                // screen opens.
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
        // Runs after every branch, including ignored and failed recordings: the camera is still
        // bound and ready for another take.
        markBound()
    }

    /**
     * Idle shows this button disabled with its click listener removed, and Bound shows it enabled,
     * so a tap can only start a recording once the camera is bound.
     */
    private fun setupStartButton(enabled: Boolean) = with(binding.actionImage) {
        isEnabled = enabled
        visibility = View.VISIBLE

        loadImageResource(R.drawable.metamap_ic_start_liveness)

        if (enabled) {
            setDebouncedClickListener {
                trackEvent(
                    AnalyticsEvent(
                        data = ClickAnalyticsData(),
                        screenName = screenName,
                        name = "startRecordingButton"
                    )
                )
                // The file label and the started event go inside the action, so they happen only
                // when the base class finds enough free space to record.
                handleFullDiskSpaceOrElse(action = {
                    recordVideo("video_liveness")
                    trackEvent(
                        BiometryUploadAnalyticsEvent(
                            uploadState = StartedEvent(),
                            biometryType = BiometryType.SELFIE_VIDEO.analyticsName
                        )
                    )
                })
            }
        } else setOnClickListener(null)
    }

    private fun stopPulseAnimation() {
        // Stops the fade started by showPulseAnimation, then hides the indicator while keeping its
        // space in the layout.
        binding.recordingIndicator.clearAnimation()
        binding.recordingIndicator.visibility = View.INVISIBLE
    }

    private fun showStartState(enabled: Boolean) {
        stopPulseAnimation()
        binding.livenessHintText.setText(R.string.metamap_label_start)
        setupStartButton(enabled)
    }

    private fun showPulseAnimation() {
        binding.recordingIndicator.run {
            // The indicator is made visible before the fade so the fade can be seen.
            visibility = View.VISIBLE
            fadeIn(500)
        }
    }

    private fun showRecordingState() = with(binding.actionImage) {
        // The stop button starts disabled, and the coroutine below enables it after 1000 ms, so
        // the button cannot stop a recording during its first second.
        isEnabled = false
        loadImageResource(R.drawable.metamap_ic_stop_liveness)
        setDebouncedClickListener {
            trackEvent(
                AnalyticsEvent(
                    data = ClickAnalyticsData(),
                    screenName = screenName,
                    name = "stopRecordingButton"
                )
            )
            stopRecordingFromButton()
        }

        // The delay is tied to the view lifecycle, so it is dropped if the view goes away first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            this@with.isEnabled = true
        }

        showPulseAnimation()
        binding.livenessHintText.setText(R.string.metamap_label_stop)
    }

    /**
     * Disabling the button first blocks more taps while the recording is being finalized. The
     * MaxDurationReached state comes through this same path.
     */
    private fun stopRecordingFromButton() {
        binding.actionImage.isEnabled = false
        stopRecording()
    }

    /**
     * The base class reads this value, and switchCamera may set it. Here it is stored in
     * takeCount.
     */
    override var lensFacing: Int
        get() = takeCount
        set(value) {
            takeCount = value
        }

    override val screenName: String
        get() = cameraName

    /**
     * 15000 ms is a 15-second cap, given to the base class.
     */
    override val maxDurationMillis: Long
        get() = 15000L
}
