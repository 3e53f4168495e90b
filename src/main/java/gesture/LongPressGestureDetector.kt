/*
 * Recognizes a fling made with a set number of pointers in allowed directions, driven by the base
 * detector's state. In state 0, a down event starts velocity tracking and arms an 800 ms timer on
 * the main looper; when the timer expires, the gesture fails. In state 2, each event updates
 * velocity and the pointer maximum. A qualifying fling cancels the timer and activates, and an up
 * event without one fails. onReset and onCancel both clear the pending timer, but only onReset
 * releases the tracker.
 */
package gesture

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.VelocityTracker

class LongPressGestureDetector : BaseGestureDetector<LongPressGestureDetector>() {

    private val longPressTimeout = 800L

    private var handler: Handler? = null

    private var velocityTracker: VelocityTracker? = null
    private var maxPointerCount = 0
    private var requiredPointers: Int = 1
    private var directionMask: Int = 1
    /**
     * Used only as the bound that the velocity magnitude must exceed in detectFling.
     */
    private val maxDuration: Long = 2000L
    private val longPressRunnable = Runnable { triggerLongPress() }

    override fun onReset() {
        velocityTracker?.recycle()
        velocityTracker = null
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onCancel() {
        handler?.removeCallbacksAndMessages(null)
    }

    override fun resetConfig() {
        super.resetConfig()
        requiredPointers = 1
        directionMask = 1
    }

    // The tracker is fed screen coordinates; the event is restored afterwards.
    private fun addVelocityMovement(tracker: VelocityTracker?, event: MotionEvent) {
        val dx = event.rawX - event.x
        val dy = event.rawY - event.y
        event.offsetLocation(dx, dy)
        tracker!!.addMovement(event)
        event.offsetLocation(-dx, -dy)
    }

    override fun onHandle(
        event: MotionEvent,
        sourceEvent: MotionEvent
    ) {
        if (!acceptsEvent(sourceEvent)) return
        when (getState()) {
            0 -> {
                handleDown(sourceEvent)
            }
            2 -> {
                detectFling(sourceEvent)
                // Keeps the highest pointer count seen since the down event, which detectFling
                // requires to equal requiredPointers.
                if (sourceEvent.pointerCount > maxPointerCount) {
                    maxPointerCount = sourceEvent.pointerCount
                }
                if (sourceEvent.actionMasked == MotionEvent.ACTION_UP) {
                    handleUpEvent(sourceEvent)
                }
            }
        }
    }

    private fun handleDown(event: MotionEvent) {
        velocityTracker = VelocityTracker.obtain()
        begin()
        maxPointerCount = 1
        // Reuses one handler across gestures, dropping any timer left from an earlier gesture
        // before posting a new one.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        } else {
            handler?.removeCallbacksAndMessages(null)
        }
        handler?.postDelayed(longPressRunnable, longPressTimeout)
    }

    private fun handleUpEvent(event: MotionEvent) {
        if (!detectFling(event)) {
            fail()
        }
    }

    private fun isVelocityExceeded(
        velocityData: VelocityData,
        direction: Int,
        threshold: Double
    ): Boolean {
        // A direction counts only if all its bits are set in directionMask. With the default mask
        // 1, direction 5 fails because bit 4 is missing.
        return (directionMask and direction) == direction &&
                velocityData.isSimilar(
                    VelocityData.fromDirection(direction),
                    threshold
                )
    }

    private fun detectFling(event: MotionEvent): Boolean {
        addVelocityMovement(velocityTracker, event)
        val velocityData = VelocityData.fromTracker(velocityTracker!!)

        // Single directions are checked against the lower threshold, combined ones against the higher.
        val axialFlings = listOf(2, 1, 4, 8).map {
            isVelocityExceeded(velocityData, it, thresholdLow)
        }
        // Each combined value is two single bits together, such as 5 = 1 | 4 and 10 = 2 | 8.
        val diagonalFlings = listOf(5, 9, 6, 10).map {
            isVelocityExceeded(velocityData, it, thresholdHigh)
        }
        val isAxialFling = axialFlings.any { it }
        val isDiagonalFling = diagonalFlings.any { it }
        // All three conditions must hold. On success the pending timer is removed first, so it
        // cannot fail the gesture after activation.
        return if (maxPointerCount == requiredPointers &&
            (isAxialFling || isDiagonalFling) &&
            velocityData.magnitude() > maxDuration
        ) {
            handler!!.removeCallbacksAndMessages(null)
            activate()
            true
        } else {
            false
        }
    }

    private fun triggerLongPress() {
        fail()
    }

    fun setDirectionMask(mask: Int) {
        directionMask = mask
    }

    fun setRequiredPointers(count: Int) {
        requiredPointers = count
    }

    /**
     * Here activation also ends the gesture at once through end().
     */
    override fun activate(value: Boolean) {
        super.activate(value)
        end()
    }

    companion object {
        private val thresholdLow: Double = UnitConverter.dpToPx(30.0)
        private val thresholdHigh: Double = UnitConverter.dpToPx(60.0)
    }
}
