/*
 * Builds a new Path on each call holding one clockwise circle at the view's current centerX,
 * centerY and radius.
 */
package com.bravirex.sdk_components.widget

import android.graphics.Path

internal class RoundVideoCirclePathProvider(private val view: RoundVideoView) : Function0<Path> {
    override fun invoke(): Path = createCirclePath()

    private fun createCirclePath(): Path {
        // A fresh Path means no earlier contour carries over between calls.
        return Path().apply {
            // Create a circular path using the center coordinates and radius
            addCircle(
                view.centerX,
                view.centerY,
                view.radius,
                Path.Direction.CW,
            )
        }
    }
}
