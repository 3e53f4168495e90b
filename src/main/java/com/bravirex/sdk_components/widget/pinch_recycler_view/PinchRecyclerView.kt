/*
 * Adds pinch zoom and one-finger panning to a RecyclerView by drawing its children through a
 * canvas translation and scale. A ScaleGestureDetector changes `scale` within 1 to 3 and
 * recomputes the negative pan limits from the size stored in onMeasure. onTouchEvent turns drags
 * of the tracked pointer into `translateX`/`translateY`, clamped to those limits. dispatchDraw
 * then applies that offset and zoom to every child, and invalidates so drawing repeats.
 */
package com.bravirex.sdk_components.widget.pinch_recycler_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/**
 * Customized view to add possibility to zoom RV.
 */
internal class PinchRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    /**
     * Margin of x-axis.
     */
    private var minX = 0f

    /**
     * Margin of y-axis.
     */
    private var minY = 0f

    /**
     * Last position of the tracked pointer; each move adds its distance from here to the pan.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Pan offset applied before scaling, kept between minX/minY and 0.
     */
    private var translateX = 0f
    private var translateY = 0f
    private val scaleDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(context, ScaleListener())
    }
    /**
     * -1 means no pointer is being tracked.
     */
    private var activePointerId = -1
    /**
     * Zoom factor; ScaleListener keeps it within 1 to 3.
     */
    private var scale = 1.0f
    private var viewWidth = 0f
    private var viewHeight = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Raw spec sizes, read before measuring, used by ScaleListener to compute pan limits.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        canvas.restore()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // When not zoomed the content fills the view exactly, so any leftover pan is dropped.
        if (scale == 1.0f) {
            translateX = 0f
            translateY = 0f
        }
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
        // Requests another draw after every pass, so drawing repeats continuously.
        invalidate()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        super.onTouchEvent(ev)
        val action = ev.action
        // The detector sees every event before the drag handling, so a pinch and a pan can change
        // the same frame.
        scaleDetector.onTouchEvent(ev)
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y

                activePointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex =
                    action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val x: Float = ev.getX(pointerIndex)
                val y: Float = ev.getY(pointerIndex)

                val dx = x - lastTouchX
                val dy = y - lastTouchY

                translateX += dx
                translateY += dy

                // With width 1000 and scale 2, minX is -1000, so translateX stays in -1000..0 and
                // the zoomed content never leaves a gap at an edge.
                if (translateX > 0) {
                    translateX = 0f
                } else if (translateX < minX) {
                    translateX = minX
                }

                if (translateY > 0) {
                    translateY = 0f
                } else if (translateY < minY) {
                    translateY = minY
                }

                lastTouchX = x
                lastTouchY = y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex =
                    action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)

                if (pointerId == activePointerId) {
                    // Tracking moves to the remaining finger, and its position becomes the new
                    // reference so the next move does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = ev.getX(newPointerIndex)
                    lastTouchY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
            MotionEvent.ACTION_UP -> activePointerId = -1
            MotionEvent.ACTION_CANCEL -> activePointerId = -1
        }
        // Consumes every touch event, whatever super returned.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // A factor of 1.1 on scale 2.0 gives 2.2; values outside 1 to 3 are clamped.
            scale *= detector.scaleFactor

            scale = scale.coerceIn(1.0f, 3.0f)

            // The content is viewWidth * scale wide, so it may shift left by at most the overflow,
            // e.g. 1000 - 3000 = -2000 at scale 3.
            minX = viewWidth - viewWidth * scale
            minY = viewHeight - viewHeight * scale

            invalidate()

            return true
        }
    }
}
