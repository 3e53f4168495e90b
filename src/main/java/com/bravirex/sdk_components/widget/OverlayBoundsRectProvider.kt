/*
 * Builds the same widened RectF as BrazilianDlBoundsRectProvider from a DocumentCameraOverlay's
 * current values on every call.
 */
package com.bravirex.sdk_components.widget

import android.graphics.RectF

internal class OverlayBoundsRectProvider(private val overlay: DocumentCameraOverlay) :
    Function0<RectF> {
    override fun invoke(): RectF = computeBounds()

    /**
     * Each edge is pushed out by defaultLimit; right is rectHeight plus cornerScale plus
     * defaultLimit.
     */
    private fun computeBounds(): RectF = RectF(
        (overlay.rectHeight - overlay.defaultLimit).toFloat(),
        (overlay.marginTop - overlay.defaultLimit).toFloat(),
        overlay.rectHeight.toFloat() + overlay.cornerScale + overlay.defaultLimit,
        (overlay.marginTop + overlay.rect.height() + overlay.defaultLimit).toFloat(),
    )
}
