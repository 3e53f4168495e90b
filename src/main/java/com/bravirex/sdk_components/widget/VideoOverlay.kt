/*
 * Draws a translucent dark ring, centred horizontally and two fifths of the way down. The 2000 px
 * stroke straddles a path of radius plus 1000, so its inner edge sits 48 dp inside the smaller of
 * cx and cy. This leaves a clear circle in the middle.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import units.dpToPx

class VideoOverlay(context: Context?, attrs: AttributeSet?) : View(context!!, attrs) {

    val cx by lazy { width / 2F }
    val cy by lazy { height * 2F / 5F }
    val radius by lazy {
        min(cx, cy) - dpToPx(this.context, 48F) + 1000F
    }
    private val paint = Paint().apply {
        color = OVERLAY_COLOR
        style = Paint.Style.STROKE
        strokeWidth = 2000F
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawCircle(cx, cy, radius, paint)
        super.dispatchDraw(canvas)
    }

    private companion object {
        private val OVERLAY_COLOR = Color.argb(160, 35, 41, 57)
    }
}
