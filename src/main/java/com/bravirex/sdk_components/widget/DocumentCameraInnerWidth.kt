/*
 * Subtracts one margin per side from rectWidth: 300 with margin 20 gives 260.
 */
package com.bravirex.sdk_components.widget

internal class DocumentCameraInnerWidth(
    private val overlay: DocumentCameraOverlay,
) : () -> Int {
    override fun invoke(): Int {
        return overlay.rectWidth - 2 * overlay.margin
    }
}
