/*
 * Converts 48 dp to pixels with dpToPx; the overlay supplies only its context.
 */
package com.bravirex.sdk_components.widget

import units.dpToPx

internal class DocumentCameraCornerRadius(
    private val overlay: DocumentCameraOverlay,
) : () -> Int {
    override fun invoke(): Int {
        return dpToPx(overlay.context, 48F)
    }
}
