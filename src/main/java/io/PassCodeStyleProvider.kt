/*
 * Builds PassCodeView styles in two layers: a default taken from dimension resources and theme
 * colors, and a per-view style that takes each value from layout XML attributes when present.
 * resolveStyle always asks getDefaultStyle first, so any attribute left out of the XML takes the
 * default's value. The default is kept in this singleton after its first build, so its theme
 * colors come from whichever Context called first.
 */
package io

import android.content.Context
import android.util.AttributeSet
import com.bravirex.sdk_components.widget.PassCodeView

object PassCodeStyleProvider {

    // Built once from the theme and resources, then reused.
    private var cachedStyle: PassCodeView.Style? = null

    /**
     * The default code length is 4; colors missing from the theme resolve to black through
     * resolveThemeColor.
     */
    fun getDefaultStyle(context: Context): PassCodeView.Style {
        if (cachedStyle == null) {
            val resources = context.resources
            cachedStyle = PassCodeView.Style(
                    codeLength = 4,
                    symbolsSpacing = resources.getDimensionPixelSize(app.resources.DimenResources.mm_symbols_spacing),
                    symbolViewStyle = PassCodeSymbolView.Style(
                            width = resources.getDimensionPixelSize(app.resources.DimenResources.mm_symbol_view_width),
                            height = resources.getDimensionPixelSize(app.resources.DimenResources.mm_symbol_view_height),
                            borderWidth = resources.getDimensionPixelSize(app.resources.DimenResources.mm_symbol_view_stroke_width),
                            borderColor = context.resolveThemeColor(app.resources.AttrResources.colorPrimary),
                            borderCornerRadius = resources.getDimension(app.resources.DimenResources.mm_symbol_view_corner_radius),
                            backgroundColor = context.resolveThemeColor(android.R.attr.windowBackground),
                            textColor = context.resolveThemeColor(app.resources.AttrResources.colorAccent),
                            textSize = resources.getDimensionPixelSize(app.resources.DimenResources.mm_symbol_view_text_size),
                            fontFamily = app.resources.FontIds.lato_regular
                    )
            )
        }
        // The assertion cannot fail here because the branch above fills the cache whenever it is
        // empty.
        return cachedStyle!!
    }

    fun resolveStyle(attrs: AttributeSet, context: Context): PassCodeView.Style {
        val defaultStyle = getDefaultStyle(context)
        val symbolStyle = defaultStyle.symbolViewStyle
        // Both default style arguments are 0, so no default style feeds the array and unset
        // entries fall back to the defaults given to each getter below.
        val typedArray = context.theme.obtainStyledAttributes(attrs,
                app.resources.StyleableResources.PassCodeView,
                0,
                0)
        // The pixel-size getters round to whole pixels, while the corner radius below is read with
        // getDimension and stays a float to match the Style field.
        val symbolWidth = typedArray.getDimensionPixelSize(app.resources.StyleableResources.PassCodeView_symbol_width, symbolStyle.width)
        val symbolHeight = typedArray.getDimensionPixelSize(app.resources.StyleableResources.PassCodeView_symbol_height, symbolStyle.height)
        val backgroundColor = typedArray.getColor(app.resources.StyleableResources.PassCodeView_symbol_background_color, symbolStyle.backgroundColor)
        val borderColor = typedArray.getColor(app.resources.StyleableResources.PassCodeView_symbol_border_color, symbolStyle.borderColor)
        val borderWidth = typedArray.getDimensionPixelSize(app.resources.StyleableResources.PassCodeView_symbol_border_width, symbolStyle.borderWidth)
        val textColor = typedArray.getColor(app.resources.StyleableResources.PassCodeView_symbol_text_color, symbolStyle.textColor)
        val textSize = typedArray.getDimensionPixelSize(app.resources.StyleableResources.PassCodeView_symbol_text_size, symbolStyle.textSize)
        // getResourceId returns the default font when the attribute is absent or is not a resource
        // reference.
        val fontFamily = typedArray.getResourceId(app.resources.StyleableResources.PassCodeView_symbol_font_family, symbolStyle.fontFamily)
        val cornerRadius = typedArray.getDimension(app.resources.StyleableResources.PassCodeView_symbol_border_corner_radius, symbolStyle.borderCornerRadius)
        val codeLength = typedArray.getInt(app.resources.StyleableResources.PassCodeView_pass_code_length, defaultStyle.codeLength)
        val spacing = typedArray.getDimensionPixelSize(app.resources.StyleableResources.PassCodeView_symbols_spacing, defaultStyle.symbolsSpacing)
        // Recycling must come after the last read, because a recycled TypedArray can no longer be
        // read.
        typedArray.recycle()
        return PassCodeView.Style(
            codeLength = codeLength,
            symbolsSpacing = spacing,
            symbolViewStyle = PassCodeSymbolView.Style(
                width = symbolWidth,
                height = symbolHeight,
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                borderWidth = borderWidth,
                borderCornerRadius = cornerRadius,
                textColor = textColor,
                textSize = textSize,
                fontFamily = fontFamily)
        )
    }
}
