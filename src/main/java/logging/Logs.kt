/*
 * Forwards log calls to a Logger2 delegate, which starts as one that discards them.
 */
package logging

internal object Logs {
    private var delegate: Logger2 = NoOpLogger()
    fun logError(error: String) = delegate.logError(error)
    fun logInfo(info: String) = delegate.logInfo(info)
  }
