/*
 * Receives countdown ticks in whole seconds and the finish notification.
 */
package app.timer

interface TimerCallback {
    fun onFinish()
    fun onTick(secondsUntilFinished: Long)
}
