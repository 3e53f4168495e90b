package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the host example starts the SDK, and this prints what is on screen
 * and saves a screenshot to target/screenshots/. Run with -Dtest=HostExampleRun.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HostExampleRun {
    @Test
    fun run() {
        val backend = stubs.BackendStandIn.start()
        try {
            show()
        } finally {
            backend.stop()
        }
    }

    private fun show() {
        val run = HostRun(System.getProperty("flowId") ?: HostExampleActivity.FLOW_ID)
        run.idleUntil(timeoutMs = 15_000) { run.currentScreen() != null && run.currentScreen() != "DataPrefetchFragment" }
        println(run.describe())
        val shot = File("target/screenshots/host-example.png")
        run.screenshot(shot)
        println("screenshot: ${shot.absolutePath}")
    }
}
