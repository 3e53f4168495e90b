package network.exceptions

import io.ktor.client.features.SocketTimeoutException
import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.ByteChannel
import util.ExceptionUnwrap

// Channel whose socket timeout failures are reported as timeouts of the given request.
internal fun toTimeoutChannel(request: HttpRequestData): ByteChannel {
    // The cause is unwrapped first so a nested socket timeout is still detected; other failures
    // pass through unchanged.
    return ByteChannel(exceptionMapper = {
        val unwrapped = it?.let { cause -> ExceptionUnwrap.unwrap(cause) }
        if (unwrapped is java.net.SocketTimeoutException) {
            // The original cause, not the unwrapped one, is kept.
            SocketTimeoutException(request, it)
        } else {
            it
        }
    })
}
