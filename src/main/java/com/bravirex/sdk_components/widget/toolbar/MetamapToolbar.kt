/*
 * Inflates a toolbar layout with a logo, language, close and back icons, and exposes setters for
 * their click handlers and visibility. setTheme picks the logo, background colour, toolbar
 * visibility and, when hosted in an Activity, the status bar colour and icon contrast. setLogo
 * replaces the bundled logo with one loaded from a URL. It also stops later setTheme calls from
 * overwriting that logo.
 */
package com.bravirex.sdk_components.widget.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.WindowInsetsControllerCompat
import coil.load
import app.media.loadImageResource
import resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds

internal class MetamapToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(LayoutIds.metamap_widget_metamap_toolbar, this, true)
    }

    /**
     * Resolved on first use, after the init block has inflated the layout into this view.
     */
    private val icon: ImageView by lazy { findViewById<ImageView>(ViewIds.ivBrandLogo) }
    private val languageIcon: ImageView by lazy { findViewById<ImageView>(ViewIds.ivLanguage) }
    private val closeImage: ImageView by lazy { findViewById<ImageView>(ViewIds.ivClose) }
    private val backImage: ImageView by lazy { findViewById<ImageView>(ViewIds.ivBack) }

    private var theme: Theme = Theme.UNDEFINED
    /**
     * Cleared by setLogo; while false, setTheme leaves the logo alone.
     */
    private var logoTintEnabled = true

    internal enum class Theme { UNDEFINED, NONE, LIGHT, DARK, VL }

    fun setTheme(theme: Theme) {
        this.theme = theme

        if (logoTintEnabled) {
            icon.loadImageResource(
                when (theme) {
                    // LIGHT gets the dark-text logo; every other theme, UNDEFINED included, gets
                    // the light-text one.
                    Theme.LIGHT -> DrawableIds.metamap_logo_dark_text_vector
                    else -> DrawableIds.metamap_logo_light_text_vector
                }
            )
        }

        val backgroundColor = when (theme) {
            Theme.LIGHT -> ColorIds.metamap_background_color_light
            Theme.DARK -> ColorIds.metamap_background_color_dark
            // VL uses the primary text colour as the toolbar background.
            Theme.VL -> ColorIds.metamap_primary_text
            else -> ColorIds.metamap_background_color_light
        }
        setBackgroundColor(getColor(context, backgroundColor))
        // NONE hides the toolbar, but the colours above and the status bar below are still set.
        visibility = if (theme == Theme.NONE) View.GONE else View.VISIBLE
        ((context as? Activity)?.window)?.apply {
            val statusColor = when (theme) {
                Theme.LIGHT -> ColorIds.metamap_background_color_light
                else -> ColorIds.metamap_background_color_dark
            }
            val window = this
            val decorView = window.decorView
            statusBarColor = getColor(this@MetamapToolbar.context, statusColor)
            // True only for LIGHT, which asks for dark status bar icons over the light status
            // colour.
            WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = theme == Theme.LIGHT
        }
    }

    fun setOnBackClick(body: () -> Unit) {
        backImage.setOnClickListener { body() }
    }

    fun setOnCloseClick(body: () -> Unit) {
        closeImage.setOnClickListener { body() }
    }

    fun setOnLanguageClick(body: () -> Unit) {
        languageIcon.setOnClickListener { body() }
    }

    fun setBackImageVisible(visible: Boolean) {
        backImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setChooseLanguageVisible(visible: Boolean) {
        languageIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCloseImageVisible(visible: Boolean) {
        closeImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLogo(url: String) {
        // Calling setLogo before setTheme keeps the URL logo. Calling it after replaces the theme
        // logo.
        logoTintEnabled = false
        icon.load(url)
    }
}
