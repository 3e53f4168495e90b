/*
 * A singleton that returns a new Paint for each call, stroke style only, black at alpha 192 and
 * width 2000.
 */
package com.bravirex.sdk_components.widget

import android.graphics.Color
import android.graphics.Paint

internal object OverlayStrokePaintProvider : Function0<Paint> {
    override fun invoke(): Paint = initializePaint()

    @Suppress("MagicNumber")
    private fun initializePaint(): Paint {
        return Paint().apply {
            color = Color.argb(192, 0, 0, 0)
            style = Paint.Style.STROKE
            strokeWidth = 2000f
        }
    }
}
