/*
 * Draws a translucent scrim over the whole view with a rounded, white-outlined window for a
 * portrait document cut out of it, plus an optional preview drawable inset inside that window. The
 * window geometry comes from lazy values derived from the view size. Both onLayout and the
 * documentPreviewImage setter place the drawable within the window. With showOnlyPreviewImage set,
 * only the drawable is drawn.
 */
package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bravirex.metamap_sdk.R

class DocumentCameraOverlay(context: Context, attr: AttributeSet?) : View(context, attr) {
    private val margin: Int by lazy { resources.getDimension(R.dimen._20sdp).toInt() }

    private val strokeThickness: Float by lazy { resources.getDimension(R.dimen._2sdp) }
    private val cornerRadius: Float by lazy { resources.getDimension(R.dimen._5sdp) }
    /**
     * These bounds are computed once, on first access, from the size at that moment: left and
     * right sit at one fifth and four fifths of the width.
     */
    private val left: Float by lazy { (width / 5f) }
    private val top: Float by lazy { bottom - rectHeight }
    private val right: Float by lazy { width / 5f * 4 }
    private val bottom: Float by lazy { (height * 0.77f) }
    /**
     * The window is 1.6 times as tall as it is wide and ends at 77% of the height. For a 1000 by
     * 2000 view: left 200, right 800, bottom 1540, height 960, top 580.
     */
    private val rectHeight: Float by lazy { (right - left) * 1.6f }
    private val previewRect = RectF()
    private val overlayPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
        strokeWidth = resources.getDimension(R.dimen._2sdp)
        // Alpha 200 out of 255 keeps the camera image faintly visible under the scrim.
        color =
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(
                    context,
                    R.color.metamap_primary_text
                ),
                200
            )
    }
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = strokeThickness
        color = Color.WHITE
    }
    private val overlayPath = Path()
    private val framePath = Path()
    var documentPreviewImage: Drawable? = null
        set(value) {
            field = value
            // The bounds rely on the size-based values, so they are set here only once the view
            // has a width; otherwise onLayout sets them.
            if (width != 0) {
                setDocumentPreviewImageBounds(field)
                invalidate()
            }
        }
    var showOnlyPreviewImage: Boolean = false

    private fun setDocumentPreviewImageBounds(drawable: Drawable?) {
        drawable?.setBounds(
            left.toInt() + margin,
            top.toInt() + margin,
            right.toInt() - margin,
            bottom.toInt() - margin
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (showOnlyPreviewImage) {
            documentPreviewImage?.draw(canvas)
            super.dispatchDraw(canvas)
            return
        }
        overlayPath.reset()
        overlayPath.moveTo(0f, 0f)
        overlayPath.lineTo(0f, height.toFloat())
        overlayPath.lineTo(width.toFloat(), height.toFloat())
        overlayPath.lineTo(width.toFloat(), 0f)
        overlayPath.lineTo(0f, 0f)
        framePath.reset()
        framePath.moveTo(left, top)
        previewRect.set(left, top, right, bottom)
        framePath.addRoundRect(previewRect, cornerRadius, cornerRadius, Path.Direction.CW)
        framePath.close()
        // The outer rectangle runs counterclockwise and the frame runs clockwise, so under the
        // default winding fill the frame area stays unfilled as a hole.
        overlayPath.addPath(framePath)
        canvas.drawPath(overlayPath, overlayPaint)
        canvas.drawPath(framePath, strokePaint)
        documentPreviewImage?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setDocumentPreviewImageBounds(documentPreviewImage)
    }
}
