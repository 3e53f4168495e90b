/*
 * Returns the larger of half the space left beside rect minus twice rectHeight and half of
 * rectHeight.
 */
package com.bravirex.sdk_components.widget

import kotlin.math.max

internal class OverlayVerticalInsetFunction(private val overlay: DocumentCameraOverlay) :
    Function0<Float> {
    override fun invoke(): Float = computeVerticalInset()

    @Suppress("MagicNumber")
    private fun computeVerticalInset(): Float {
        // Example: height 800, rect height 300 and rectHeight 50 give 150; the second term sets a
        // floor of 25.
        return max(
            (overlay.height.toFloat() - overlay.rect.height()) / 2.0f - overlay.rectHeight * 2,
            overlay.rectHeight / 2.0f,
        )
    }
}
