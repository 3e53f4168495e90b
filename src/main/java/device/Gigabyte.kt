package device

/**
 * One gigabyte, counted in binary units as the system reports memory.
 */
object Gigabyte {
    fun bytes(): Long = 1024L * 1024L * 1024L
}
