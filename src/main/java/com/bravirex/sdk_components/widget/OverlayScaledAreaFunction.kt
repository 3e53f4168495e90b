/*
 * Multiplies cornerScale by aspectRatio and rounds to the nearest Int; 500 times 1.5 gives 750.
 */
package com.bravirex.sdk_components.widget

import kotlin.math.roundToInt

internal class OverlayScaledAreaFunction(private val overlay: DocumentCameraOverlay) :
    Function0<Int> {
    override fun invoke(): Int = computeScaledArea()

    @Suppress("MagicNumber")
    private fun computeScaledArea(): Int {
        return (overlay.cornerScale * overlay.aspectRatio).roundToInt()
    }
}
