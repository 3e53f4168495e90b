/*
 * Scales rectWidth by 13/264 and adds 1000; a width of 264 gives 1013.
 */
package com.bravirex.sdk_components.widget

internal class DocumentCameraTopOffset(
    private val overlay: DocumentCameraOverlay,
) : () -> Float {
    override fun invoke(): Float {
        return overlay.rectWidth * 13F / 264F + 1000F
    }
}
