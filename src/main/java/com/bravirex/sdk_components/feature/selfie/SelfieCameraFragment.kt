/*
 * Runs a front-camera selfie capture screen that binds a face-detection analyzer to the camera,
 * shows the capture button only while a face is visible, and saves each captured image as a
 * full-quality JPEG before navigating to a preview screen with its path. Both capture routes end
 * in onPictureReady: the in-app camera delivers a saved file to onImageSaved, while capture or
 * bind errors fall back to launchCamera, and the TakePicture launcher exposed as launcher delivers
 * its result to onCameraResult. An unavailable camera or a denied permission leads to error
 * screens instead.
 */
package com.bravirex.sdk_components.feature.selfie

import analytics.trackEvent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import biometry.upload.BiometryUploadAnalyticsEvent
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentTakeSelfieBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.camera.PhotoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import app.verification.model.ErrorType
import app.webconfig.toErrorScreenInput
import errors.createInputData
import facedetection.FaceDetector2
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.ImageResult
import app.media.UriHolder
import app.media.getImagePath
import app.media.launchCamera
import app.media.loadScaledBitmap
import analytics.upload.MediaObtainedEvent
import app.navigation.MetamapDestination
import org.koin.android.ext.android.getKoin
import events.AnalyticsEvent
import events.ClickAnalyticsData
import app.verification.model.CaptureSource

internal class SelfieCameraFragment : PhotoCameraFragment(R.layout.metamap_fragment_take_selfie), UriHolder {

    /**
     * Resolved from Koin on first access, then reused until onDestroyView releases it.
     */
    private val faceDetector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<FaceDetector2>() }
    /**
     * Bound from requireView, so it may only be touched while the fragment has a view; the
     * null-view guards below depend on this.
     */
    private val binding: MetamapFragmentTakeSelfieBinding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentTakeSelfieBinding.bind(fragment.requireView())
    }
    override val screenName: String = "selfieCamera"
    /**
     * Starts on the front lens, and isReversedHorizontal mirrors the image only while this stays
     * front-facing.
     */
    override var lensFacing: Int = CameraSelector.LENS_FACING_FRONT
    override val previewView: PreviewView
        get() = binding.pvPreviewView

    override fun onCameraUnavailable() {
        val errorScreenInput = createInputData(
            drawableResource = R.drawable.metamap_ic_error_other,
            heading = getString(R.string.metamap_hardware_error_heading),
            subHeading = getString(R.string.metamap_hardware_error_desc),
            primaryButtonName = getString(R.string.metamap_label_try_again),
        )
        viewModel.navigate(BaseErrorFragment.createNavigation(errorScreenInput))
    }

    override fun onPermissionDenied(permission: String) {
        viewModel.navigate(PermissionDenialInfoFragment.newInstance(permission))
    }

    override fun onPermissionsGranted(vararg permission: String) {
        requestCameraPermissions()
    }

    override val isReversedHorizontal: Boolean
        get() = lensFacing == CameraSelector.LENS_FACING_FRONT

    /**
     * Returns early without a view, because binding would fail; otherwise it re-enables the
     * capture button on the view's lifecycle scope and hands off to launchCamera.
     */
    override fun onCaptureError(exc: ImageCaptureException) {
        view ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            binding.ivActionCapture.isEnabled = true
        }
        launchCamera()
    }

    /**
     * Disabling the button blocks repeated taps until onImageSaved or onCaptureError enables it
     * again.
     */
    private fun onCaptureClick(view: View) {
        view.isEnabled = false
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "capturePhotoButton"))
        activity ?: return
        takePicture()
    }

    /**
     * Attached to the rotate-camera button and only switches the lens.
     */
    private fun onBackClick(view: View) {
        switchCamera()
    }

    override fun onImageSaved(file: File) {
        view ?: return
        // Decoding and writing the file happen on the IO dispatcher, and only the UI updates and
        // navigation switch back to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The fragment may detach while the coroutine is pending, so a missing context ends it
            // quietly.
            val context = context ?: return@launch
            val rotationResult = loadScaledBitmap(file.absolutePath)
            if (rotationResult is ImageResult.Success) {
                val dstPath = getImagePath(context)
                // Quality 100 means the JPEG compression adds as little loss as it can on top of
                // the scaling.
                FileOutputStream(dstPath).use { out ->
                    rotationResult.bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        out
                    )
                }
                withContext(Dispatchers.Main) {
                    binding.ivActionCapture.isEnabled = true
                    onPictureReady(dstPath, CaptureSource.NATIVE_CAMERA)
                }
            } else {
                // A failed decode opens the generic OTHER error screen instead of the preview.
                withContext(Dispatchers.Main) {
                    viewModel.navigate(
                        BaseErrorFragment.createNavigation(ErrorType.OTHER.toErrorScreenInput(requireContext()))
                    )
                }
            }
        }
    }

    /**
     * The TakePicture contract reports only success; the image is read from the "temp" image path,
     * and uri only has to be non-null.
     */
    private fun onCameraResult(success: Boolean) {
        if (success) {
            uri?.let { _ ->
                val context = context ?: return@let
                // Unlike onImageSaved, this decode and write run directly in the activity-result
                // callback, on the main thread.
                val rotationResult = loadScaledBitmap(getImagePath(context, "temp"))
                if (rotationResult is ImageResult.Success) {
                    val dstPath = getImagePath(context)
                    FileOutputStream(dstPath).use { rotationResult.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    onPictureReady(dstPath, CaptureSource.NATIVE_CAMERA)
                } else {
                    viewModel.navigate(
                        BaseErrorFragment.createNavigation(ErrorType.OTHER.toErrorScreenInput(requireContext()))
                    )
                }
            }
        }
    }

    override fun onCameraSelected(cameraSelector: CameraSelector) {
        // Only the analysis use case is bound here, and nothing is bound when getCameraProvider
        // returns null.
        val analyzer = faceDetector.createImageAnalysis()
        getCameraProvider()?.bindToLifecycle(this, cameraSelector, analyzer)
        // When a face is visible, the capture button shows and the title hides; otherwise the
        // reverse. INVISIBLE keeps their layout space, so nothing shifts as they toggle.
        faceDetector.setFaceDetectionBody { visible ->
            binding.ivActionCapture.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            binding.tvTitle.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * A bind failure uses the same launchCamera fallback as a capture failure.
     */
    override fun onCameraBindError(exc: Exception) {
        launchCamera()
    }

    override fun onDestroyView() {
        // The detector is released before the superclass tears the view down.
        faceDetector.release()
        super.onDestroyView()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    /**
     * Records a media-obtained analytics event tagged with the source label and the selfie
     * biometry type, then navigates to the preview with the saved path.
     */
    private fun onPictureReady(
        path: String,
        source: CaptureSource,
    ) {
        trackEvent(
            BiometryUploadAnalyticsEvent(
                uploadState = MediaObtainedEvent(source.label),
                biometryType = BiometryType.SELFIE.value
            )
        )
        viewModel.navigate(SelfiePreviewFragment.createRoute(path))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivActionCapture.setOnClickListener { onCaptureClick(it) }
        binding.ivActionRotateCamera.setOnClickListener { onBackClick(it) }
    }

    /**
     * Part of UriHolder; onCameraResult only checks that it is non-null before reading the temp
     * file.
     */
    override var uri: Uri? = null

    override val launcher: ActivityResultLauncher<Uri>
        get() = takePictureLauncher

    /**
     * It is registered during field initialization, because a fragment must register
     * activity-result launchers before it is started.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            onCameraResult(it)
        }

    companion object {
        /**
         * The destination carries an empty Bundle, so the screen needs no arguments.
         */
        fun getSelfieCameraDestination(): MetamapDestination =
            MetamapDestination(R.id.toSelfieCamera, Bundle())
    }
}
