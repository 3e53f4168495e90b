/*
 * Returns the pixel value that dpToPx yields for 32 dp on the overlay's context, evaluated on
 * every call.
 */
package com.bravirex.sdk_components.widget

import utils.dpToPx

internal class BrazilianDlMinDimensionFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Int> {
    override fun invoke(): Int = computeMinDimensionPx()

    @Suppress("MagicNumber")
    private fun computeMinDimensionPx(): Int {
        return brazilianDl.context.dpToPx(32f)
    }
}
