/*
 * Robolectric tests that start the host through BackendRule and check where the prefetch screen
 * leads. Each test takes a HostRun from rule.run, waits with awaitScreen or idleUntil, and then
 * asserts on the screen, its texts, the backend's recorded signals or the delivered result.
 */
package jobs

import android.view.View
import app.prefetch.PrefetchDataHolder
import host.HostRun
import app.resources.ViewIds
import com.bravirex.sdk_components.feature.prefetch.DataPrefetchFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import koincontext.SdkKoinContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: sign in, create the verification, send signals, join the room; or show the error. */
@RunWith(RobolectricTestRunner::class)
class PrefetchTest {
    @get:Rule val rule = BackendRule()

    /**
     * Both checks are needed: the error title counts only while the prefetch screen is the current
     * one.
     */
    private fun HostRun.errorShown() = currentScreen() == DataPrefetchFragment::class.java.simpleName &&
        activity.findViewById<View>(ViewIds.tvErrorTitle).isShown

    @Test
    fun prefetchJoinsTheRoomAndOpensTheStartScreen() {
        val run = rule.run()
        run.awaitScreen(StartVerificationFragment::class.java)
        // Signals are looked up by the token that the SDK's Koin container holds from the
        // prefetch.
        val token = SdkKoinContext.koin.get<PrefetchDataHolder>().requirePrefetchedData().token
        assertTrue(run.idleUntil { rule.backend.signals(token).isNotEmpty() })
    }

    @Test
    fun unknownFlowShowsTheServerErrorWhoseCloseCancels() {
        val run = rule.run("no-such-flow")
        assertTrue(run.idleUntil { run.errorShown() })
        assertTrue(run.visibleTexts().contains("Close"))
        run.click("Close")
        assertTrue(run.deliverResult())
        assertTrue(run.host.resultView.text.startsWith("Verification cancelled"))
    }

    @Test
    fun unreachableBackendShowsAnErrorWhoseRetryTriesAgain() {
        // The backend is stopped before the run starts, so the first prefetch already fails.
        rule.backend.stop()
        val run = rule.run()
        assertTrue(run.idleUntil { run.errorShown() })
        run.click("Try again")
        assertTrue(run.idleUntil { run.errorShown() })
        // The third click reaches the start screen only after the restart, and the activity must
        // still be open then.
        rule.restart()
        run.click("Try again")
        run.awaitScreen(StartVerificationFragment::class.java)
        assertFalse(run.activity.isFinishing)
    }
}
