package com.bravirex.sdk_components.widget

import android.graphics.Color
import android.graphics.Paint

/**
 * A singleton function that builds a new stroke-only Paint on each call, so callers never share or
 * mutate one instance.
 */
internal object BrazilianDlStrokePaintProvider : Function0<Paint> {

    override fun invoke(): Paint = makePaint()

    @Suppress("MagicNumber")
    private fun makePaint(): Paint {
        return Paint().apply {
            // Black at alpha 192 of 255, leaving the area behind partly visible.
            color = Color.argb(192, 0, 0, 0)
            style = Paint.Style.STROKE
            strokeWidth = 2000f
        }
    }
}
