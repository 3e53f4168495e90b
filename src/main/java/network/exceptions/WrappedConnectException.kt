/*
 * A ConnectException carrying the throwable that caused it.
 */
package network.exceptions

import java.net.ConnectException

class WrappedConnectException(message: String, override val cause: Throwable?) : ConnectException(message)
