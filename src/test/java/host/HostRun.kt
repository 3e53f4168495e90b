package host

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * Plays the Android system's part for the host example under Robolectric: starts the activity
 * that the host asked for, runs the main looper while the SDK works, and hands the SDK's result
 * back to the host.
 */
class HostRun(flowId: String = HostExampleActivity.FLOW_ID) {
    init {
        startContentProviders()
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

    /** Runs the main looper until [done] holds or [timeoutMs] passes; returns whether it held. */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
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
        val view = visibleViews().firstOrNull { it is TextView && it.text?.toString() == text }
            ?: error("nothing on screen reads \"$text\": ${visibleTexts()}")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the visible view with id [id] (a toolbar icon, say). */
    fun clickId(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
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

    /** Ends the SDK's activity if it still runs, as leaving the app would; the SDK stops its Koin. */
    fun close() {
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
}
