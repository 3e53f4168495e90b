/*
 * Keeps one finger-drawn signature as a single Path: touches add to it, onDraw paints it,
 * getSignatureBitmap draws the same path and paint onto a new white bitmap, and clear empties it.
 * The path is the pad's only state, so the bitmap shows what the pad shows until clear is called.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pad to sign on with a finger: each stroke is drawn as it is made, in black on white.
 */
class SignaturePadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // The width is three density-independent pixels, so on a screen of density 2 it is 6 px.
        strokeWidth = 3 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    init {
        setBackgroundColor(Color.WHITE)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each touch-down starts a new subpath, so lifting the finger never joins two strokes
            // with a line.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
        }
        invalidate()
        // Returning true claims the gesture; otherwise the view would get no MOVE or UP events
        // after DOWN.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    /**
     * The signature in the pad's size, black strokes on white.
     */
    fun getSignatureBitmap(): Bitmap {
        // Before layout, width and height are 0, and createBitmap rejects a zero size, so the
        // bitmap is at least 1x1.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawPath(path, paint)
        }
        return bitmap
    }

    fun clear() {
        path.reset()
        invalidate()
    }
}
