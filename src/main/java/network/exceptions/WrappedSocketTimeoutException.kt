/*
 * A SocketTimeoutException carrying the throwable that caused it.
 */
package network.exceptions

import java.net.SocketTimeoutException

class WrappedSocketTimeoutException(message: String, override val cause: Throwable?) :
    SocketTimeoutException(message)
