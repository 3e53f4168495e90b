/*
 * A start-and-cancel contract for a countdown timer.
 */
package app.timer

internal interface CountdownTimer {
    fun cancel()
    fun start()
}
