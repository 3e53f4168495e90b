/*
 * Returns half the view height as a Float, keeping the fraction: 101 gives 50.5.
 */
package com.bravirex.sdk_components.widget

internal class RoundVideoHalfHeightFunction(private val view: RoundVideoView) : Function0<Float> {
    override fun invoke(): Float = computeHalfHeight()

    @Suppress("MagicNumber")
    private fun computeHalfHeight(): Float {
        return view.height / 2f
    }
}
