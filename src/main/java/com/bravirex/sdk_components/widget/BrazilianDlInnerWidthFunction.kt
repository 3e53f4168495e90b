/*
 * Returns the overlay width minus twice rectHeight in integer arithmetic; width 1080 and
 * rectHeight 40 give 1000.
 */
package com.bravirex.sdk_components.widget

internal class BrazilianDlInnerWidthFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Int> {
    override fun invoke(): Int = calculateInnerWidth()

    @Suppress("MagicNumber")
    private fun calculateInnerWidth(): Int {
        return brazilianDl.width - brazilianDl.rectHeight * 2
    }
}
