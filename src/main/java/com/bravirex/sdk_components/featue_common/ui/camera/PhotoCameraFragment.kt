/*
 * Runs CameraX still capture for a subclass-provided screen. After the view is laid out, it
 * records the preview's display id, checks or requests camera permission, gets the process camera
 * provider, resolves a lens and binds a preview and an ImageCapture to the fragment's lifecycle. A
 * display listener keeps the capture's target rotation in step with that display. Subclasses
 * supply the PreviewView, lens, mirroring flag and callbacks for unavailability, bind errors,
 * saved files and capture errors. onDestroyView shuts the capture executor, unregisters the
 * listener and unbinds every use case.
 */
package com.bravirex.sdk_components.featue_common.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.window.layout.WindowMetricsCalculator
import app.media.AppFileManager
import app.media.hasCameraPermission
import app.camera.CameraPermissionHandler
import app.camera.getSupportedCameraId
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal abstract class PhotoCameraFragment(@LayoutRes layout: Int) : BaseVerificationFragment(layout), CameraPermissionHandler{
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Stays -1 until recordDisplayIdAndStart reads the preview's display, and onDisplayChanged
     * compares incoming ids against it.
     */
    private var displayId: Int = -1
    /**
     * Created in onViewCreated, or set through setCameraExecutor; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraExecutor: ExecutorService

    protected fun getCameraProvider() = cameraProvider
    /**
     * startCameraProvider overwrites this with the provider from getInstance, and onDestroyView
     * unbinds whatever is held here and clears it.
     */
    protected fun setCameraProvider(value: ProcessCameraProvider?) {
        cameraProvider = value
    }

    protected fun setCameraExecutor(value: ExecutorService) {
        cameraExecutor = value
    }

    protected fun getCameraExecutor() = cameraExecutor

    /**
     * Lazy, so requireContext is first called from onViewCreated, when the fragment is attached.
     */
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Acts only while a view exists and only for the preview's display. It updates just
        // imageCapture, so the preview keeps the rotation it was bound with while saved photos
        // follow the new rotation.
        override fun onDisplayChanged(displayId: Int) {
            view?.let { v ->
                if (displayId == this@PhotoCameraFragment.displayId) {
                    val rotation = v.display?.rotation
                    Log.d(logTag, "Rotation changed: $rotation")
                    rotation?.let {
                        imageCapture?.targetRotation = it
                    }
                }
            }
        }
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(granted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh executor per view, because onDestroyView shuts the previous one down.
        cameraExecutor = Executors.newSingleThreadExecutor()
        displayManager.registerDisplayListener(displayListener, null)
        // Posting waits until previewView is attached, so previewView.display is non-null when
        // recordDisplayIdAndStart dereferences it.
        previewView.post {
            recordDisplayIdAndStart()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After shutdown the executor accepts no new tasks.
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    /**
     * Also the rebind path for switchCamera. With permission it goes straight to the provider;
     * otherwise the answer arrives in onPermissionResult.
     */
    override fun requestCameraPermissions() {
        if (requireContext().hasCameraPermission) {
            startCameraProvider()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCameraProvider() {
        // The future's listener runs on the main executor, so binding and the unavailable and
        // bind-error callbacks all happen on the main thread.
        val listener = ProcessCameraProvider.getInstance(requireContext())

        listener.addListener(
            {
                cameraProvider = listener.get()
                // A null provider and an unsupported lens both end up as -1. Storing the resolved
                // value lets a later switchCamera flip from the lens actually in use.
                val adjustedLensFacing = cameraProvider?.let { getSupportedCameraId(it, lensFacing) } ?: -1
                if (adjustedLensFacing == -1) {
                    onCameraUnavailable()
                    cameraProvider?.unbindAll()
                    return@addListener
                }
                lensFacing = adjustedLensFacing
                bindCameraUseCases()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    protected abstract val previewView: PreviewView
    protected abstract var lensFacing: Int
    protected abstract val isReversedHorizontal: Boolean
    protected open fun onCameraSelected(cameraSelector: CameraSelector) = Unit
    protected abstract fun onCameraUnavailable()
    protected abstract fun onCameraBindError(e: Exception)

    // Pick the standard aspect ratio closest to the given dimensions
    private fun chooseAspectRatio(width: Int, height: Int): Int {
        // Long side over short side, so orientation does not matter. For 1080x2400 the ratio is
        // 2.22, 0.89 from 4:3 and 0.44 from 16:9, giving 16:9. For 1536x2048 it is exactly 4:3,
        // and ties also pick 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - (4.0 / 3.0)) <= abs(previewRatio - (16.0 / 9.0))) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    @SuppressLint("RestrictedApi")
    private fun bindCameraUseCases() {
        // The provider listener can fire after the fragment has lost its activity or view, so
        // binding is skipped then.
        activity ?: return
        view ?: return

        // Get screen metrics used to setup camera for full screen resolution
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        Log.d(logTag, "Screen metrics: ${metrics.width()} x ${metrics.height()}")

        val screenAspectRatio = chooseAspectRatio(metrics.width(), metrics.height())
        Log.d(logTag, "Preview aspect ratio: $screenAspectRatio")

        // Preview and capture both start at this rotation; later changes reach only imageCapture
        // through displayListener.
        val rotation = previewView.display.rotation

        // CameraProvider
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        val preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // ImageCapture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        // The use cases were already unbound, so after a bind failure no camera is active until
        // the next requestCameraPermissions.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(previewView.surfaceProvider)

            // Reached only after binding succeeded and the surface provider is attached.
            onCameraSelected(cameraSelector)
        } catch (exc: Exception) {
            // The subclass is told before the failure is logged.
            onCameraBindError(exc)
            Log.e(logTag, "Use case binding failed", exc)
        }
    }

    /**
     * Does nothing until bindCameraUseCases has created an ImageCapture.
     */
    protected fun takePicture() {
        imageCapture?.let { imageCapture ->
            val photoFile = createPhotoFile()

            // Setup image capture metadata
            val metadata = ImageCapture.Metadata().apply {
                // Mirror image horizontally if requested
                isReversedHorizontal = this@PhotoCameraFragment.isReversedHorizontal
            }

            // Create output options object which contains file + metadata
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                .setMetadata(metadata)
                .build()

            // Setup image capture listener which is triggered after photo has
            // been taken
            imageCapture.takePicture(
                outputOptions,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    // Both callbacks run on cameraExecutor, not the main thread.
                    override fun onError(exc: ImageCaptureException) = onCaptureError(exc)
                    // Hands over the File created here; the OutputFileResults value is not used.
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) = this@PhotoCameraFragment.onImageSaved(photoFile)
                })

            // Display flash animation to indicate that photo was captured
            view?.postDelayed({ showCaptureFlash() }, 100)
        }
    }

    /**
     * Reads the id that displayListener filters on, then starts the permission check. Runs from
     * the post in onViewCreated.
     */
    private fun recordDisplayIdAndStart() {
        // Just like the Camera2 API, CameraX uses UseCase abstraction
        // for capture and setting the correct rotation - here we use
        // the view rotation to bind the UseCase to the camera service - so
        // we track the display ID as well
        displayId = previewView.display.displayId
        requestCameraPermissions()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Permission granted by the user
            startCameraProvider()
        } else {
            val permission = Manifest.permission.CAMERA
            // This returns true after an ordinary denial. It returns false when the system will
            // not show the dialog again, which routes to the permanent-denial callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                onPermissionDenied(permission)
            } else {
                // The user check the "never ask again" option
                onPermissionPermanentlyDenied(permission)
            }
        }
    }

    /**
     * The white foreground lasts 50 ms and begins 100 ms after takePicture asks for the capture,
     * whether or not the save succeeds.
     */
    private fun showCaptureFlash() {
        // Display flash animation to indicate that photo was captured
        view?.foreground = ColorDrawable(Color.WHITE)
        view?.postDelayed({ view?.foreground = null }, 50L)
    }

    protected open fun createPhotoFile(): File {
        val dir = AppFileManager.getMetaMapDir(requireContext())
        // Local time down to milliseconds. Locale.US keeps the digits ASCII whatever the device
        // locale is.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".jpg"
        return File("$dir/$dateFormat")
    }

    protected abstract fun onImageSaved(file: File)
    protected abstract fun onCaptureError(exc: ImageCaptureException)

    /**
     * Any value other than front switches to front. The new lens goes back through
     * requestCameraPermissions and getSupportedCameraId, so an unsupported lens ends in
     * onCameraUnavailable instead of a bind.
     */
    protected fun switchCamera() {
        val newLensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
        lensFacing = newLensFacing
        requestCameraPermissions()
    }

    companion object {
        /**
         * Uses the abstract class's simple name, so every subclass logs under the same tag.
         */
        private val logTag = PhotoCameraFragment::class.java.simpleName
    }
}
