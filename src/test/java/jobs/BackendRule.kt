package jobs

import org.junit.rules.ExternalResource
import stubs.BackendStandIn

/** Runs the backend stand-in around each test. */
class BackendRule : ExternalResource() {
    lateinit var backend: BackendStandIn
        private set

    override fun before() {
        backend = BackendStandIn.start()
    }

    override fun after() = backend.stop()

    fun restart() = before()
}
