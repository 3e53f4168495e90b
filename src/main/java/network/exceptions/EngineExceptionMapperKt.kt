package network.exceptions

import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.writer
import kotlinx.coroutines.CoroutineScope
import util.PlatformInfo

internal fun CoroutineScope.mapEngineExceptions(
    input: ByteReadChannel,
    request: HttpRequestData
): ByteReadChannel {
    // On native platforms the input is returned as is, without timeout mapping.
    if (PlatformInfo.isNative()) return input

    val channel = toTimeoutChannel(request)

    // Copies the input into a channel that maps socket timeouts; a failed copy cancels the input.
    writer(channel = channel) {
        try {
            input.copyTo(channel)
        } catch (cause: Throwable) {
            input.cancel(cause)
        }
    }

    // The returned channel is filled asynchronously by the writer coroutine started in this scope.
    return channel
}
