/*
 * Returns marginTop plus half the difference between rect height and rectWidth, rounded to the
 * nearest Int.
 */
package com.bravirex.sdk_components.widget

import kotlin.math.roundToInt

internal class BrazilianDlCenterYFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Int> {
    override fun invoke(): Int = computeCenterY()

    @Suppress("MagicNumber")
    private fun computeCenterY(): Int {
        return (brazilianDl.marginTop + (brazilianDl.rect.height() - brazilianDl.rectWidth) / 2.0f).roundToInt()
    }
}
