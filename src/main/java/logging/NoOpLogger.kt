/*
 * A Logger2 that discards every error and info message.
 */
package logging

internal class NoOpLogger : Logger2 {
    override fun logError(error: String) = Unit
    override fun logInfo(info: String) = Unit

    companion object {}
}
