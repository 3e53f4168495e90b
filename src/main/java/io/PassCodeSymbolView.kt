/*
 * Draws one pass-code cell as a filled rounded rectangle with a border and a single centered
 * character, all sized from a fixed Style. Setting symbol measures the glyph's bounds and triggers
 * a redraw. onMeasure reports the style's size within the parent's limits, onLayout insets the
 * drawing rectangle by half the stroke width, and onDraw paints background, border and text in
 * that order.
 */
package io

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.view.View
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

@SuppressLint("ViewConstructor")
class PassCodeSymbolView(context: Context, style: Style) : View(context) {

    data class Style(
            val width: Int,
            val height: Int,
            val backgroundColor: Int,
            val borderColor: Int,
            val borderWidth: Int,
            val borderCornerRadius: Float,
            val textColor: Int,
            val textSize: Int,
            @FontRes val fontFamily: Int
    )

    /**
     * Measuring before invalidate means the next onDraw already uses the new glyph height for the
     * baseline.
     */
    var symbol: Char? = null
        set(value) {
            field = value
            symbolSize = measureSymbol(value)
            invalidate()
        }
    private val width = style.width
    private val height = style.height
    private val textSize = style.textSize
    private val cornerRadius = style.borderCornerRadius
    private val bounds = RectF()
    /**
     * At construction symbol is null, so this yields 0×0 without touching textPaint, which is
     * declared further down and is not yet set.
     */
    private var symbolSize = measureSymbol(symbol)
    private val backgroundPaint = Paint().apply {
        color = style.backgroundColor
        this.style = Paint.Style.FILL
    }
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        color = style.borderColor
        this.style = Paint.Style.STROKE
        strokeWidth = style.borderWidth.toFloat()
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = style.textColor
        textSize = this@PassCodeSymbolView.textSize.toFloat()
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, style.fontFamily)
    }

    private fun measureSymbol(character: Char?): Size {
        return character?.let {
            Rect().apply {
                textPaint.getTextBounds(character.toString(), 0, 1, this)
            }.run { Size(width(), height()) }
        } ?: Size(0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)
        // With textAlign CENTER, x is the view's center: a 40px view with a 2px stroke gives
        // bounds 1..39, so x = 19 + 1 = 20. The baseline sits half the glyph height below center:
        // a 48px view and 20px glyph give y = 23 + 10 + 1 = 34.
        canvas.drawText(symbol?.toString() ?: "",
                bounds.width() / 2f + borderPaint.strokeWidth / 2f,
                bounds.height() / 2f + symbolSize.height / 2 + borderPaint.strokeWidth / 2f,
                textPaint)
    }

    /**
     * A stroke is drawn centered on its path, so insetting by half its width keeps the whole
     * border inside the view.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.apply {
            this.left = borderPaint.strokeWidth / 2f
            this.top = borderPaint.strokeWidth / 2f
            this.right = measuredWidth - borderPaint.strokeWidth / 2f
            this.bottom = measuredHeight - borderPaint.strokeWidth / 2f
        }
    }

    /**
     * resolveSizeAndState uses the parent's size under an exact spec and caps the style's size
     * under an at-most spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
                resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0)
        )
    }
}
