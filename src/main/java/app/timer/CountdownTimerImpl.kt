/*
 * Wraps Android's CountDownTimer so that ticks, converted to seconds, and completion reach a
 * TimerCallback. start creates the underlying timer only when none exists, and cancel discards it
 * so a later start begins a fresh countdown.
 */
package app.timer

import android.os.CountDownTimer

internal class CountdownTimerImpl(
    private val timeoutMillis: Long,
    private val tickMillis: Long,
    private val callback: TimerCallback,
) : CountdownTimer {
    private var timer: CountDownTimer? = null

    override fun cancel() {
        timer?.cancel()
        timer = null
    }

    override fun start() {
        // After a finish the field stays set, so start does nothing until cancel is called.
        if (timer == null) {
            timer = CountDownTimerImpl(timeoutMillis, tickMillis)
            timer?.start()
        }
    }

    fun notifyFinished() {
        callback.onFinish()
    }

    // Reports the remaining time in whole seconds
    fun notifyTick(millisUntilFinished: Long) {
        // Integer division truncates: 2999 ms gives 1.
        callback.onTick(millisUntilFinished / 1000)
    }

    private inner class CountDownTimerImpl(millis: Long, interval: Long) : CountDownTimer(millis, interval) {
        override fun onFinish() {
            notifyFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            notifyTick(millisUntilFinished)
        }
    }
}
