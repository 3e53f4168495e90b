/*
 * Centres the preview image vertically in the rectangle: marginTop 100, rectHeight 400 and image
 * height 300 give 150.
 */
package com.bravirex.sdk_components.widget

import kotlin.math.roundToInt

internal class DocumentCameraCenterTop(
    private val overlay: DocumentCameraOverlay,
) : () -> Int {
    override fun invoke(): Int {
        return (overlay.marginTop + (overlay.rectHeight - overlay.documentPreviewImageHeight) / 2F).roundToInt()
    }
}
