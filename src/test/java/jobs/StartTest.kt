package jobs

import app.resources.ViewIds
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.prefetch.DataPrefetchFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the host starts the SDK with VerificationLauncher, and the SDK opens its first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val rule = BackendRule()

    @Test
    fun launcherOpensVerificationActivityOnThePrefetchScreen() {
        val run = rule.run()
        assertEquals(VerificationActivity::class.java.name, run.verification.intent.component?.className)
        run.awaitScreen(DataPrefetchFragment::class.java, timeoutMs = 5_000)
    }

    @Test
    fun eventsThatTheScreensTrackReachTheStatsSocketInOrder() {
        val run = rule.run()
        run.awaitScreen(StartVerificationFragment::class.java)
        run.clickId(ViewIds.ivClose)
        run.awaitScreen(ExitFragment::class.java)
        run.clickId(ViewIds.btnActionPrimary)
        val events = { rule.backend.statsEvents().map { JSONObject(it.substringAfter(" trackActivity ")) } }
        assertTrue(run.idleUntil { events().size >= 6 })
        assertEquals(
            listOf("verification", "res/navigation", "userAction", "res/navigation", "userAction", "verification"),
            events().map { it.getString("name") },
        )
        val payloads = events().map { it.getJSONObject("payload") }
        assertEquals("started", payloads[0].getString("verificationState"))
        assertEquals("verificationStart exitButton", payloads[2].let { it.getString("screenName") + " " + it.getString("elementName") })
        assertEquals("verificationExit cancelButton", payloads[4].let { it.getString("screenName") + " " + it.getString("elementName") })
        assertEquals("canceled", payloads[5].getString("verificationState"))
    }
}
