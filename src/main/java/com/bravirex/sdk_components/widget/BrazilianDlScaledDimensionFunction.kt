/*
 * Scales cornerScale by 4/401 and adds 1000 in Float arithmetic; cornerScale 401 gives 1004.
 */
package com.bravirex.sdk_components.widget

internal class BrazilianDlScaledDimensionFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Float> {
    override fun invoke(): Float = computeScaledDimension()

    @Suppress("MagicNumber")
    private fun computeScaledDimension(): Float {
        return brazilianDl.cornerScale * 4f / 401 + 1000f
    }
}
