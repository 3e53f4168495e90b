/*
 * Draws the same kind of capture frame as the generic overlay, with its own aspectRatio and border
 * drawable. Lazy sizes derive from the screen width minus margins and from defaultLimit.
 * dispatchDraw layers the rounded outline, the border vector and the optional preview drawable.
 * The preview's bounds are set when it is assigned after layout and again on each onLayout, so
 * assigning it before layout still places it correctly.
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

class DocumentCameraOverlayBrazilianDL(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    internal val aspectRatio: Float = 1.2570533f
    internal val defaultLimit = 999f
    internal val margin: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_21) }
    internal val rectWidth: Int by lazy { resources.displayMetrics.widthPixels - 2 * margin }
    internal val cornerRadius by lazy { resources.getDimension(R.dimen.dp_16) }
    /**
     * With rectWidth 954, 954 / 1.2570533 ≈ 758.9, truncated to 758.
     */
    internal val rectHeight: Int by lazy { (rectWidth / aspectRatio).toInt() }
    /**
     * Kept as Float: (999 - 758) / 2 = 120.5, used as the inset at both top and bottom of the
     * outline.
     */
    internal val marginTop by lazy { (defaultLimit - rectHeight) / 2 }
    internal val rect: RectF by lazy {
        RectF().apply {
            left = margin.toFloat()
            top = marginTop
            right = width - margin.toFloat()
            bottom = height.toFloat() - marginTop
        }
    }
    /**
     * Mutable, but documentPreviewImageHeight reads it only once, lazily, so a change after the
     * first bounds calculation has no effect.
     */
    internal var cornerScale: Float = 1.2570533f
    private val documentPreviewImageMarginTop: Int by lazy {
        (marginTop + (rectHeight / 2) - (documentPreviewImageHeight.roundToInt() / 2)).toInt()
    }
    private val brDrivingLicenceCornerVector: VectorDrawableCompat? by lazy {
        VectorDrawableCompat.create(
            resources,
            DrawableResources.drw_co_rect_border_br_dl,
            context.theme
        )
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
    private val documentPreviewImageWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.dp_56)
    }
    private val documentPreviewImageHeight by lazy {
        resources.getDimension(R.dimen.dp_17) * cornerScale
    }

    /**
     * Bounds need width; when width is still 0 the drawable is only stored, and onLayout sizes it
     * later.
     */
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

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        brDrivingLicenceCornerVector?.draw(canvas)
        documentPreviewImage?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    /**
     * Re-applies bounds on every layout pass; the image is inset by twice the margin on each side.
     */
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
