package logging

/**
 * Receives error and info log messages.
 */
internal interface Logger2 {
    /**
     * Messages arrive as plain strings with no level beyond error or info.
     */
    fun logError(error: String)
    fun logInfo(info: String)
}
