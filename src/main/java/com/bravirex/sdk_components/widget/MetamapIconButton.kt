/*
 * Material button with a fixed corner radius that can be flagged primary through a styled
 * attribute. A primary button takes its background and text colours from the prefetched config,
 * fetched through Koin, and falls back to theme colours when the config or a field is null. When
 * disabled it switches to a grey tint with a white icon. setEnabled re-applies this state only for
 * primary buttons.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import resources.ColorIds
import app.resources.DimenResources
import app.resources.StyleableResources
import com.google.android.material.button.MaterialButton
import di.SdkKoinComponent
import org.koin.core.component.get
import app.prefetch.PrefetchDataHolder

class MetamapIconButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialButton(context, attrs, defStyle), SdkKoinComponent {

    private var primary = false

    init {
        cornerRadius = resources.getDimension(DimenResources._8sdp).toInt()
        // With no attributes, primary stays false and no config colours are applied.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                StyleableResources.MetamapIconButton
            )
            primary = ta.getBoolean(StyleableResources.MetamapIconButton_isPrimary, false)
            // Runs while the attribute array is still open; it only uses the primary flag that was
            // already read.
            applyConfigColors()
            ta.recycle()
        }
        // Runs for every button, so a non-primary button that starts disabled still gets the
        // disabled tint here.
        setUpEnabledState(isEnabled)
    }

    // Primary buttons take their colors from the prefetched config, falling back to theme colors.
    private fun applyConfigColors() {
        if (primary) {
            val prefetchDataHolder = get<PrefetchDataHolder>()
            val config = prefetchDataHolder.config
            val backgroundColor =
                config?.buttonColor
                    ?: ContextCompat.getColor(
                        context,
                        ColorIds.metamap_color_accent
                    )
            val textColor =
                config?.buttonTextColor ?: ContextCompat.getColor(
                    context,
                    ColorIds.metamap_primary_text_inverse
                )
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
            setTextColor(textColor)
        }
    }

    // Enabling clears the icon tint and restores config colours, which affects only primary
    // buttons; disabling overrides the background tint.
    private fun setUpEnabledState(isEnabled: Boolean) {
        if (isEnabled) {
            iconTint = null
            applyConfigColors()
        } else {
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    ColorIds.metamap_color_disabled
                )
            )
            iconTint = ColorStateList.valueOf(Color.WHITE)
            // Keeps the button fully opaque so the disabled look comes from the tint alone.
            alpha = 1f
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Non-primary buttons skip the tint switch after construction.
        if (primary) {
            setUpEnabledState(enabled)
        }
    }
}
