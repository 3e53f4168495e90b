/*
 * Returns the overlay width minus twice rectHeight; width 720 and rectHeight 60 give 600.
 */
package com.bravirex.sdk_components.widget

internal class OverlayInnerWidthFunction(private val overlay: DocumentCameraOverlay) :
    Function0<Int> {
    override fun invoke(): Int = computeInnerWidth()

    @Suppress("MagicNumber")
    private fun computeInnerWidth(): Int {
        return overlay.width - overlay.rectHeight * 2
    }
}
