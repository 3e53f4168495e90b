/*
 * Returns cornerScale minus twice rectHeight; toInt truncates toward zero, so 100.7 minus 80 gives
 * 20.
 */
package com.bravirex.sdk_components.widget

internal class BrazilianDlInnerSpanFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Int> {
    override fun invoke(): Int = computeInnerSpan()

    @Suppress("MagicNumber")
    private fun computeInnerSpan(): Int {
        return (brazilianDl.cornerScale - brazilianDl.rectHeight * 2).toInt()
    }
}
