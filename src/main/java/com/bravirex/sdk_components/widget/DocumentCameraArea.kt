/*
 * Multiplies the overlay's cornerScale by documentPreviewImageWidth each time it is invoked.
 */
package com.bravirex.sdk_components.widget

internal class DocumentCameraArea(
    private val overlay: DocumentCameraOverlay,
) : () -> Float {
    override fun invoke(): Float {
        return overlay.cornerScale * overlay.documentPreviewImageWidth
    }
}
