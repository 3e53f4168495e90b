/*
 * Returns half the view width as a Float, keeping the fraction: 101 gives 50.5.
 */
package com.bravirex.sdk_components.widget

internal class RoundVideoHalfWidthFunction(private val view: RoundVideoView) : Function0<Float> {
    override fun invoke(): Float = computeHalfWidth()

    @Suppress("MagicNumber")
    private fun computeHalfWidth(): Float {
        return view.width / 2f
    }
}
