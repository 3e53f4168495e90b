package jobs

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.prefetch.DataPrefetchFragment
import org.junit.Assert.assertEquals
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
}
