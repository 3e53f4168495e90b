/*
 * Inflates the border vector drawable from the overlay's resources and positions it from the
 * overlay's current geometry; each call inflates a new instance.
 */
package com.bravirex.sdk_components.widget

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.resources.DrawableIds
import kotlin.math.roundToInt

internal class BrazilianDlBordersDrawableProvider(private val brazilianDl: DocumentCameraOverlayBrazilianDL) :
    Function0<VectorDrawableCompat?> {
    override fun invoke(): VectorDrawableCompat? = provideDrawable()

    @Suppress("MagicNumber")
    private fun provideDrawable(): VectorDrawableCompat? {
        // VectorDrawableCompat.create returns null when the resource cannot be inflated, so the
        // safe call skips setBounds and the caller receives null.
        return VectorDrawableCompat.create(
            brazilianDl.context.resources,
            DrawableIds.metamap_ic_bg_br_dl_borders,
            null
        )
            ?.apply {
                // Example: rectHeight 40, marginTop 100.4, cornerScale 600 and rect height 380.6
                // give bounds (40, 100, 640, 481).
                setBounds(
                    brazilianDl.rectHeight,
                    brazilianDl.marginTop.roundToInt(),
                    (brazilianDl.rectHeight + brazilianDl.cornerScale).roundToInt(),
                    (brazilianDl.marginTop.roundToInt() + brazilianDl.rect.height().roundToInt()),
                )
            }
    }
}
