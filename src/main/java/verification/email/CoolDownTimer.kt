/*
 * Counts down to an epoch-millisecond finish time, sending a mm:ss label to onEachTick each
 * second, then calls onFinished unless cancelled.
 */
package verification.email

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Reports the remaining time as "mm:ss" once a second, then calls onFinished if still active.
suspend fun trackCoolDown(
        finishTime: Long,
        onEachTick: (String) -> Unit,
        onFinished: () -> Unit,
) {
    var millisLeft = finishTime - System.currentTimeMillis()
    // A past finish time emits no tick, yet onFinished still runs.
    if (millisLeft > 0L) {
        val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
        // UTC formats the remaining milliseconds as a plain duration: 90000 gives 01:30.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date()

        do {
            date.time = millisLeft
            onEachTick(formatter.format(date))
            delay(1000L)
            millisLeft = finishTime - System.currentTimeMillis()
        } while (millisLeft > 0L && coroutineContext.isActive)
    }
    if (coroutineContext.isActive) {
        onFinished()
    }
}
