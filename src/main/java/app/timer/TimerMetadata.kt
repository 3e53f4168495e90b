/*
 * Timer settings in seconds; the tick interval defaults to one second.
 */
package app.timer

data class TimerMetadata(
    val timeoutInSec: Int,
    val tickInSecond: Int = 1,
) {
    override fun toString(): String =
        "MetaMapTimerMetadata(timeoutInSec=$timeoutInSec, tickInSecond=$tickInSecond)"
}
