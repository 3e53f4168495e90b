/*
 * Picks the larger of half the free vertical space minus twice rectHeight and half of rectHeight.
 */
package com.bravirex.sdk_components.widget

import kotlin.math.max

internal class BrazilianDlVerticalInsetFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Float> {
    override fun invoke(): Float = computeVerticalInset()

    @Suppress("MagicNumber")
    private fun computeVerticalInset(): Float {
        // Example: height 1000, rect height 400 and rectHeight 40 give 220; height 500 gives -30,
        // so the floor of 20 wins.
        return max(
            (brazilianDl.height.toFloat() - brazilianDl.rect.height()) / 2.0f - brazilianDl.rectHeight * 2,
            brazilianDl.rectHeight / 2.0f
        )
    }
}
