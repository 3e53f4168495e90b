/*
 * Draws a document-capture frame: a white rounded outline, a vector corner border and an optional
 * preview drawable, layered in that order by dispatchDraw. All sizes are lazy and come from the
 * screen width minus a margin on each side, with aspectRatio setting the frame height and
 * defaultLimit setting the vertical inset. The preview drawable gets its bounds in two places:
 * when it is assigned after layout, and on every layout pass.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.R
import app.resources.DrawableResources
import kotlin.math.roundToInt

class DocumentCameraOverlay(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    internal val aspectRatio: Float = 1.4166666f
    internal val defaultLimit = 999f
    internal val margin: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_21) }
    internal val rectWidth: Int by lazy { resources.displayMetrics.widthPixels - 2 * margin }
    private val cornerRadius by lazy { resources.getDimension(R.dimen.dp_16) }
    /**
     * Truncating division: a 1080 px screen with a 63 px margin gives rectWidth 954 and rectHeight
     * 673 (954 / 1.4166666 ≈ 673.4).
     */
    internal val rectHeight: Int by lazy { (rectWidth / aspectRatio).toInt() }
    /**
     * Float result; with rectHeight 673 this is (999 - 673) / 2 = 163, and the outline uses it as
     * both its top and bottom inset.
     */
    internal val marginTop by lazy { (defaultLimit - rectHeight) / 2 }
    /**
     * Built on the first draw from width and height at that moment and not rebuilt afterwards; its
     * height follows the view height, not rectHeight.
     */
    internal val rect: RectF by lazy {
        RectF().apply {
            left = margin.toFloat()
            top = marginTop
            right = width - margin.toFloat()
            bottom = height.toFloat() - marginTop
        }
    }
    internal val cornerScale = 1.7352941f
    /**
     * Centres the preview vertically inside the rectHeight band that starts at marginTop,
     * truncated to Int.
     */
    private val documentPreviewImageMarginTop: Int by lazy {
        (marginTop + (rectHeight / 2) - (documentPreviewImageHeight.roundToInt() / 2)).toInt()
    }
    /**
     * Bounds start at the view origin and span rectWidth by rectHeight; if inflation yields null,
     * drawing skips the border.
     */
    private val greenCornerVector: VectorDrawableCompat? by lazy {
        VectorDrawableCompat.create(resources, DrawableResources.drw_co_rect_border_documents, context.theme)
            ?.apply {
                bounds = Rect().apply {
                    left = 0
                    top = 0
                    right = rectWidth
                    bottom = rectHeight
                }
            }
    }
    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 3f
        }
    }
    internal val documentPreviewImageWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.dp_56)
    }
    internal val documentPreviewImageHeight by lazy {
        resources.getDimension(R.dimen.dp_17) * cornerScale
    }

    var documentPreviewImage: Drawable? = null
        set(value) {
            field = value
            // Bounds can only be computed once the view has been laid out.
            if (width != 0) {
                field?.setBounds(
                    margin * 2,
                    documentPreviewImageMarginTop,
                    width - margin * 2,
                    documentPreviewImageMarginTop + documentPreviewImageHeight.roundToInt()
                )
                invalidate()
            }
        }

    /**
     * Each draw covers the ones before it, so the preview lies above the corner border, which lies
     * above the outline.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        greenCornerVector?.draw(canvas)
        documentPreviewImage?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        documentPreviewImage?.setBounds(
            margin * 2,
            documentPreviewImageMarginTop,
            width - margin * 2,
            documentPreviewImageMarginTop + documentPreviewImageHeight.roundToInt()
        )
    }
}
