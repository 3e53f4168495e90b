/*
 * Builds a RectF around the overlay's frame that is widened by defaultLimit on every side, so it
 * is recomputed from current values on each call.
 */
package com.bravirex.sdk_components.widget

import android.graphics.RectF

internal class BrazilianDlBoundsRectProvider(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<RectF> {
    override fun invoke(): RectF = calculateBoundsRect()

    /**
     * Example: rectHeight 40, defaultLimit 10, marginTop 100, cornerScale 600 and rect height 380
     * give (30, 90, 650, 490).
     */
    private fun calculateBoundsRect(): RectF = RectF(
        (brazilianDl.rectHeight - brazilianDl.defaultLimit).toFloat(),
        (brazilianDl.marginTop - brazilianDl.defaultLimit).toFloat(),
        brazilianDl.rectHeight.toFloat() + brazilianDl.cornerScale + brazilianDl.defaultLimit,
        (brazilianDl.marginTop + brazilianDl.rect.height() + brazilianDl.defaultLimit).toFloat(),
    )
}
