package jobs

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.prefetch.DataPrefetchFragment
import host.HostRun
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStandIn

/** Job 1: the host starts the SDK with VerificationLauncher, and the SDK opens its first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private lateinit var backend: BackendStandIn
        @JvmStatic @BeforeClass fun startBackend() { backend = BackendStandIn.start() }
        @JvmStatic @AfterClass fun stopBackend() = backend.stop()
    }

    @Test
    fun launcherOpensVerificationActivityOnThePrefetchScreen() {
        val run = HostRun()
        assertEquals(VerificationActivity::class.java.name, run.verification.intent.component?.className)
        assertTrue(run.idleUntil(5_000) { run.currentScreen() == DataPrefetchFragment::class.java.simpleName })
    }
}
