/*
 * Multiplies cornerScale by aspectRatio and rounds to the nearest Int; 600 times 1.58 gives 948.
 */
package com.bravirex.sdk_components.widget

import kotlin.math.roundToInt

@Suppress("MagicNumber")
internal class BrazilianDlScaledAreaFunction(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<Int> {
    override fun invoke(): Int = calculateScaledArea()

    private fun calculateScaledArea(): Int = (brazilianDl.cornerScale * brazilianDl.aspectRatio).roundToInt()
}
