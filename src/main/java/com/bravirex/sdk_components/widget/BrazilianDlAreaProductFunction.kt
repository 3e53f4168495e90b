/*
 * Wraps a DocumentCameraOverlayBrazilianDL as a no-argument function that multiplies its
 * cornerRadius by its margin, reading both afresh on every call.
 */
package com.bravirex.sdk_components.widget

internal class BrazilianDlAreaProductFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Float> {
    override fun invoke(): Float = computeAreaProduct()

    @Suppress("MagicNumber")
    private fun computeAreaProduct(): Float {
        return brazilianDl.cornerRadius * brazilianDl.margin
    }
}
