// Stand-in for a class that kotlinx.coroutines 1.6 removed and Ktor 1.6 still builds its client
// dispatcher on (io.ktor.client.engine.ClosableBlockingDispatcher): the same constructor and the
// members Ktor calls, on a fixed pool of daemon threads. It lets the SDK's Ktor 1 clients run with
// the current coroutines library.
package kotlinx.coroutines.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class ExperimentalCoroutineDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    schedulerName: String,
) : CoroutineDispatcher(), Closeable {
    private val threadCount = AtomicInteger()
    private val delegate: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(maxOf(corePoolSize, maxPoolSize)) { runnable ->
            Thread(runnable, "$schedulerName-${threadCount.incrementAndGet()}").apply { isDaemon = true }
        }.asCoroutineDispatcher()

    fun blocking(parallelism: Int): CoroutineDispatcher = delegate

    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    override fun close() = delegate.close()
}
