/*
 * Robolectric tests of the demo-web flow's web steps, drawn with native graphics. They call the
 * AndroidBridge registered on the step's WebView as the page's script would. Then they check the
 * URL loaded, the script answered and the screen that each message leads to: Interrupt and Skip go
 * on, Error opens the error screen, and Close opens the exit.
 */
package jobs

import android.net.Uri
import android.webkit.WebView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature.webcontainer.AndroidBridge
import com.bravirex.sdk_components.feature.webcontainer.PeltaZoFragment
import host.HostRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 14: the flow's web steps around its native one; the run plays the page's script. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebStepTest {
    @get:Rule val rule = BackendRule()

    /**
     * Looked up afresh on each call, so after a screen change it finds the WebView shown then.
     */
    private fun HostRun.webView() = activity.findViewById<WebView>(R.id.wvPeltaZo)

    /** What the page's script does: window.AndroidBridge.postMessage(type, message). */
    private fun HostRun.pagePosts(type: String, message: String? = null) {
        (shadowOf(webView()).getJavascriptInterface("AndroidBridge") as AndroidBridge).postMessage(type, message)
        // The condition is never true, so this idles for the whole limit of 1_000 and lets the
        // message's effects settle; the result is ignored.
        idleUntil(1_000) { false }
    }

    /** demo-web, from the start screen to the first web step, its page greeted. */
    private fun HostRun.toFirstWebStep() {
        awaitScreen(StartVerificationFragment::class.java)
        // Start is clicked only once the step list shows the web step's title.
        assertTrue(idleUntil { "Web check" in visibleTexts() })
        click("Start")
        awaitScreen(PeltaZoFragment::class.java)
        pagePosts("Handshake")
    }

    @Test
    fun theWebStepsOpenTheirPagesAroundTheNativeStepAndGoOnWhenThePageIsDone() {
        val run = rule.run("demo-web")
        run.toFirstWebStep()
        // The query is stripped off to compare the base URL, then read for verificationId, which
        // must match verificationId().
        val url = Uri.parse(shadowOf(run.webView()).lastLoadedUrl)
        assertEquals("https://product.verification.example/web/intro", url.toString().substringBefore('?'))
        assertEquals(verificationId(), url.getQueryParameter("verificationId"))
        // The SDK answered the page's Handshake by evaluating script that carries the same type.
        assertTrue(shadowOf(run.webView()).lastEvaluatedJavascript.contains("type: 'Handshake'"))
        run.pagePosts("Interrupt")
        run.awaitScreen(PhoneInputFragment::class.java)
        // Skipping the native phone step opens the second web step, whose URL is the survey page.
        run.clickId(R.id.utvSkip)
        run.awaitScreen(PeltaZoFragment::class.java)
        assertTrue(shadowOf(run.webView()).lastLoadedUrl.startsWith("https://product.verification.example/web/survey?"))
        run.pagePosts("Handshake")
        run.pagePosts("Interrupt")
        run.awaitScreen(VerificationSuccessFragment::class.java)
    }

    @Test
    fun aPageErrorShowsTheErrorScreenAndItsCloseOpensTheExit() {
        val run = rule.run("demo-web")
        run.toFirstWebStep()
        run.pagePosts("Error", "the page failed")
        run.awaitScreen(BaseErrorFragment::class.java)
        // Try again returns to the web step, where the page, not the SDK, then asks to close.
        run.click("Try again")
        run.awaitScreen(PeltaZoFragment::class.java)
        run.pagePosts("Close")
        run.awaitScreen(ExitFragment::class.java)
    }

    @Test
    fun aPageThatSkipsGoesOnToTheNextStep() {
        val run = rule.run("demo-web")
        run.toFirstWebStep()
        run.pagePosts("Skip")
        run.awaitScreen(PhoneInputFragment::class.java)
    }
}
