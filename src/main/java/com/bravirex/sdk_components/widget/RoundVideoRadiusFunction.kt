/*
 * Takes the smaller of centerX and centerY as radius; 540 and 960 give 540.
 */
package com.bravirex.sdk_components.widget

import kotlin.math.min

internal class RoundVideoRadiusFunction(private val view: RoundVideoView) : Function0<Float> {
    override fun invoke(): Float = calculateRadius()

    private fun calculateRadius(): Float = min(view.centerX, view.centerY)
}
