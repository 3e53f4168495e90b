/*
 * Builds a vector drawable from a resource on each call and places it over the overlay's
 * rectangle. Its left edge is margin, its top is marginTop rounded, and its size is rectWidth by
 * rectHeight. The result is null when the drawable cannot be created.
 */
package com.bravirex.sdk_components.widget

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bravirex.sdk_components.R
import kotlin.math.roundToInt

internal class DocumentCameraBackgroundDrawable(
    private val overlay: DocumentCameraOverlay,
) : () -> VectorDrawableCompat? {
    override fun invoke(): VectorDrawableCompat? {
        val background = VectorDrawableCompat.create(
            overlay.context.resources,
            R.drawable.metamap_bg_green_corner_large,
            null
        )
        background?.setBounds(
            overlay.margin,
            overlay.marginTop.roundToInt(),
            overlay.margin + overlay.rectWidth,
            overlay.marginTop.roundToInt() + overlay.rectHeight
        )
        return background
    }
}
