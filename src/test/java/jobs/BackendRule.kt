package jobs

import host.HostExampleActivity
import host.HostRun
import org.junit.rules.ExternalResource
import stubs.BackendStandIn

/** Runs the backend stand-in around each test, and ends the verifications the test started. */
class BackendRule : ExternalResource() {
    lateinit var backend: BackendStandIn
        private set
    private val runs = mutableListOf<HostRun>()

    fun run(flowId: String = HostExampleActivity.FLOW_ID) = HostRun(flowId).also { runs += it }

    override fun before() {
        backend = BackendStandIn.start()
    }

    override fun after() {
        runs.forEach(HostRun::close)
        backend.stop()
    }

    fun restart() = before()
}
