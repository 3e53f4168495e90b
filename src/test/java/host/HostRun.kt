package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.resources.ViewIds
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.VideoRecordEvent
import androidx.camera.video.finishedRecording
import androidx.core.util.Consumer
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment
import androidx.fragment.app.FragmentActivity
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Plays the Android system's part for the host example under Robolectric: starts the activity
 * that the host asked for, runs the main looper while the SDK works, and hands the SDK's result
 * back to the host.
 */
class HostRun(flowId: String = HostExampleActivity.FLOW_ID) {
    init {
        startContentProviders()
        Gallery.install()
        installCamera()
    }

    val host: HostExampleActivity = Robolectric.buildActivity(HostExampleActivity::class.java).setup().get()
    private val request = run {
        host.startVerification(flowId)
        shadowOf(host).nextStartedActivityForResult
    }
    val verification: ActivityController<VerificationActivity> =
        Robolectric.buildActivity(VerificationActivity::class.java, request.intent).setup()

    val activity: VerificationActivity get() = verification.get()

    /**
     * Android creates an app's content providers when its process starts; Robolectric only when
     * one is first asked for. This asks for each one the manifest declares, as the start would.
     */
    private fun startContentProviders() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach { app.contentResolver.acquireContentProviderClient(it.authority) }
    }

    /**
     * Runs the main looper until [done] holds or [timeoutMs] passes; returns whether it held. The
     * looper's clock moves on with the wall clock, as a device's would while a person looks on.
     */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** Waits until the nav host shows [screen]; fails with what is on screen otherwise. */
    fun awaitScreen(screen: Class<*>, timeoutMs: Long = 20_000) {
        if (!idleUntil(timeoutMs) { currentScreen() == screen.simpleName }) {
            throw AssertionError("expected ${screen.simpleName}, but\n${describe()}")
        }
    }

    /** The fragment that the nav host shows now, or null. */
    fun currentScreen(): String? = (activity as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .lastOrNull { it.isVisible }?.javaClass?.simpleName

    /** The texts of the visible TextViews (buttons included), top to bottom. */
    fun visibleTexts(): List<String> = visibleViews().filterIsInstance<TextView>()
        .mapNotNull { it.text?.toString()?.takeIf(String::isNotBlank) }

    /** Clicks the visible view whose text is [text]; fails when there is none. */
    fun click(text: String) {
        var view: View = visibleViews().firstOrNull { it is TextView && it.text?.toString() == text }
            ?: error("nothing on screen reads \"$text\": ${visibleTexts()}")
        // a tap on a text that takes none goes to the row or card around it
        while (!view.isClickable && view.parent is View) view = view.parent as View
        lookBeforeTapping()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the visible view with id [id] (a toolbar icon, say). */
    fun clickId(id: Int) {
        lookBeforeTapping()
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view with id [id] with a finger, then types [digits] on the keyboard into it (a code entry that takes keys). */
    fun typeDigits(id: Int, digits: String) {
        lookBeforeTapping()
        val view = activity.findViewById<View>(id)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, view.width / 2f, view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        digits.forEach { view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Swipes the list with id [id] up with a finger until it can go no further (at least once), as a person reading it would. */
    fun swipeToEnd(id: Int) {
        val list = activity.findViewById<View>(id)
        do {
            lookBeforeTapping()
            val x = list.width / 2f
            val start = SystemClock.uptimeMillis()
            (0..10).forEach { step ->
                val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 50L, action, x, list.height * (0.9f - step * 0.08f), 0))
            }
            idleUntil(1_000) { false }
        } while (list.canScrollVertically(1))
    }

    private fun visibleViews(view: View = activity.window.decorView): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { visibleViews(view.getChildAt(it)) }
        else -> listOf(view)
    }

    fun describe(): String =
        "activity: ${activity.javaClass.simpleName}\nscreen: ${currentScreen()}\ntexts: ${visibleTexts()}"

    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A person reads a screen for a moment before tapping: the SDK ignores taps that come too quickly. */
    private fun lookBeforeTapping() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Chooses [item] in the list of the dialog on screen (a searchable country or region list). */
    fun choose(item: String) {
        val list = ShadowDialog.getLatestDialog()?.findViewById<ListView>(ViewIds.lvListItems) ?: error("no list dialog on screen")
        val position = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it) == item }
            ?: error("\"$item\" is not in the list: ${(0 until list.adapter.count).map { list.adapter.getItem(it) }}")
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the system's permission dialog as a person would: allows or denies what the SDK asks for. */
    fun answerPermissions(allow: Boolean) = answerPermissions({ allow })

    /**
     * Answers the permission dialog for each permission asked for: allows those that [allow]
     * takes; of the others, the SDK may ask again when [askAgain], else the person ticked "don't
     * ask again" (Android then shows no rationale).
     */
    fun answerPermissions(allow: (String) -> Boolean, askAgain: Boolean = true) {
        val started = shadowOf(activity as Activity).nextStartedActivityForResult ?: error("no permission was asked for")
        check(started.intent.action == PERMISSIONS) { "asked for ${started.intent}" }
        val names = started.intent.getStringArrayExtra(PERMISSIONS_EXTRA_NAMES)!!
        names.forEach { if (allow(it)) shadowOf(activity.application).grantPermissions(it)
            else shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, askAgain) }
        val results = IntArray(names.size) { if (allow(names[it])) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(activity as Activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(PERMISSIONS_EXTRA_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the SDK's request for a file (the gallery app, GetContent) with [file], as that app would. */
    fun pickFile(file: File) {
        val started = shadowOf(activity as Activity).nextStartedActivityForResult ?: error("no app was asked for a file")
        check(started.intent.action == Intent.ACTION_GET_CONTENT) { "asked for ${started.intent}" }
        shadowOf(activity as Activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Gallery.uriOf(file)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the SDK's request to the system camera app (TakePicture) with [file], as that app would: writes it where it is asked to. */
    fun takePhoto(file: File) {
        idleUntil { shadowOf(activity as Activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity as Activity).nextStartedActivityForResult ?: error("no camera app was asked for a picture")
        check(started.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) { "asked for ${started.intent}" }
        val output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        activity.contentResolver.openOutputStream(output)!!.use { it.write(file.readBytes()) }
        shadowOf(activity as Activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Plays CameraX's recorder, which records nothing under Robolectric: the screen on show (a
     * video camera screen) hears from its record listener that its recording into [video] ended.
     */
    fun finishRecording(video: File) {
        val screen = (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.last { it.isVisible }
        val listener = VideoCameraFragment::class.java.getDeclaredField("recordListener")
            .apply { isAccessible = true }.get(screen)
        @Suppress("UNCHECKED_CAST")
        (listener as Consumer<VideoRecordEvent>).accept(finishedRecording(video))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Ends the SDK's activity if it still runs, as leaving the app would; the SDK stops its Koin. */
    fun close() {
        // CameraX keeps its provider in a static field, which outlives the test's application. Its
        // futures may wait on work posted to the main looper, which only this thread runs: each is
        // awaited while the looper runs, for 10 s at most, so the close can't hang.
        val provider = ProcessCameraProvider.getInstance(activity)
        val shutDown = idleUntil(10_000) { provider.isDone } &&
            provider.get().shutdownAsync().let { shutdown -> idleUntil(10_000) { shutdown.isDone } }
        if (!shutDown) System.err.println("HostRun.close: CameraX did not shut down within 10 s")
        if (!activity.isDestroyed) {
            activity.finish()
            verification.pause().stop().destroy()
        }
    }

    /** Once the SDK's activity has finished, hands its result to the host as the system would. */
    fun deliverResult(): Boolean {
        if (!activity.isFinishing) return false
        val shadow = shadowOf(activity as Activity)
        shadowOf(host).receiveResult(request.intent, shadow.resultCode, shadow.resultIntent)
        verification.pause().stop().destroy()
        return true
    }

    companion object {
        /** The phone's back and front cameras, as Robolectric's camera service shadow holds cameras. */
        fun installCamera() {
            addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
            addCamera("1", CameraCharacteristics.LENS_FACING_FRONT)
        }

        /** A phone without a camera. */
        fun removeCameras() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            listOf("0", "1").forEach(shadowOf(app.getSystemService(CameraManager::class.java))::removeCamera)
        }

        private fun addCamera(id: String, facing: Int) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
                set(CameraCharacteristics.LENS_FACING, facing)
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
                // stills only (the service's own format BLOB, JPEG): no preview stream, which CameraX
                // could not show under Robolectric anyway
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, Size(1600, 1200)).build())
            }
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, characteristics)
        }

        private const val PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val PERMISSIONS_EXTRA_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    }
}
