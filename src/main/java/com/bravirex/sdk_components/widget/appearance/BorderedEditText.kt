package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.R
import resources.ColorIds

/**
 * A text field drawn in a thin rounded frame instead of the underline. The frame turns red while
 * the view's drawable state holds R.attr.state_error, which subclasses add.
 */
open class BorderedEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    init {
        background = StateListDrawable().apply {
            addState(intArrayOf(R.attr.state_error), frame(ColorIds.metamap_color_red))
            addState(intArrayOf(), frame(ColorIds.metamap_view_element))
        }
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private fun frame(colorId: Int): GradientDrawable {
        val density = resources.displayMetrics.density
        return GradientDrawable().apply {
            cornerRadius = 8 * density
            setStroke(density.toInt().coerceAtLeast(1), ContextCompat.getColor(context, colorId))
        }
    }
}
