/*
 * Holds an immutable set of optional branding overrides: colors, a button radius, a logo given as
 * a resource or a provider, a notification icon and a font, where null means the value was not
 * set. Because the constructor is internal, code outside the module gets instances only through
 * Builder, whose chained setters fill private fields and whose build copies their current values
 * into a new Branding. One builder can be reused, and each build reflects the setters called so
 * far. equals, hashCode and toString all cover the same eighteen properties, so two Brandings
 * built from the same settings compare equal.
 */
package com.garsavex

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import java.io.IOException

/**
 * Branding configures custom branding for SDK
 */
class Branding internal constructor(
    @ColorInt val primary: Int?,
    @ColorInt val secondary: Int?,
    @ColorInt val background: Int?,
    @ColorInt val onBackground: Int?,
    @ColorInt val onBackgroundSecondary: Int?,
    @ColorInt val onBackgroundTertiary: Int?,
    @ColorInt val cameraOverlay: Int?,
    @ColorInt val onCameraOverlay: Int?,
    @ColorInt val outline: Int?,
    @ColorInt val error: Int?,
    @ColorInt val success: Int?,
    val buttonRadius: Float?,
    @ColorInt val onPrimary: Int?,
    @ColorInt val onSecondary: Int?,
    @DrawableRes val logo: Int?,
    val logoProvider: DrawableProvider?,
    @DrawableRes val notificationIcon: Int?,
    val font: Font?
) {
    /**
     * A mechanism for providing [Drawable] images.
     */
    interface DrawableProvider : Parcelable {
        @Throws(IOException::class)
        fun loadImage(context: Context): Drawable
    }

    /**
     * Builder for [Branding].
     */
    class Builder {
        /**
         * Every builder field starts as null, so any setter that is never called leaves the
         * matching Branding property null.
         */
        @ColorInt
        private var primary: Int? = null

        @ColorInt
        private var secondary: Int? = null

        @ColorInt
        private var background: Int? = null

        @ColorInt
        private var onBackground: Int? = null

        @ColorInt
        private var onBackgroundSecondary: Int? = null

        @ColorInt
        private var onBackgroundTertiary: Int? = null

        @ColorInt
        private var cameraOverlay: Int? = null

        @ColorInt
        private var onCameraOverlay: Int? = null

        @ColorInt
        private var onPrimary: Int? = null

        @ColorInt
        private var onSecondary: Int? = null

        @ColorInt
        private var outline: Int? = null

        @ColorInt
        private var success: Int? = null

        @ColorInt
        private var error: Int? = null

        private var buttonRadius: Float? = null

        @DrawableRes
        private var logo: Int? = null

        /**
         * A resource logo and a logo provider can both be set; Branding keeps both, and nothing
         * here decides which one is used.
         */
        private var logoProvider: DrawableProvider? = null

        private var font: Font? = null

        @DrawableRes
        private var notificationIcon: Int? = null

        /**
         * Arguments are passed by position in constructor order, which differs from the field
         * order above (onPrimary and onSecondary come after buttonRadius). Since fifteen of them
         * are Int?, two swapped color arguments would still compile.
         */
        fun build(): Branding {
            return Branding(
                primary,
                secondary,
                background,
                onBackground,
                onBackgroundSecondary,
                onBackgroundTertiary,
                cameraOverlay,
                onCameraOverlay,
                outline,
                error,
                success,
                buttonRadius,
                onPrimary,
                onSecondary,
                logo,
                logoProvider,
                notificationIcon,
                font
            )
        }

        /**
         * Like the other setters, this stores the value and returns the same builder for chaining.
         * Calling it again overwrites the earlier value.
         */
        fun setPrimary(@ColorInt primary: Int): Builder {
            this.primary = primary
            return this
        }

        fun setSecondary(@ColorInt secondary: Int): Builder {
            this.secondary = secondary
            return this
        }

        fun setBackground(@ColorInt background: Int): Builder {
            this.background = background
            return this
        }

        fun setOnBackground(@ColorInt onBackground: Int): Builder {
            this.onBackground = onBackground
            return this
        }

        fun setOnBackgroundSecondary(@ColorInt onBackgroundSecondary: Int): Builder {
            this.onBackgroundSecondary = onBackgroundSecondary
            return this
        }

        fun setOnBackgroundTertiary(@ColorInt onBackgroundTertiary: Int): Builder {
            this.onBackgroundTertiary = onBackgroundTertiary
            return this
        }

        fun setCameraOverlay(@ColorInt cameraOverlay: Int): Builder {
            this.cameraOverlay = cameraOverlay
            return this
        }

        fun setOnCameraOverlay(@ColorInt onCameraOverlay: Int): Builder {
            this.onCameraOverlay = onCameraOverlay
            return this
        }

        fun setOnPrimary(@ColorInt onPrimary: Int): Builder {
            this.onPrimary = onPrimary
            return this
        }

        fun setOnSecondary(@ColorInt onSecondary: Int): Builder {
            this.onSecondary = onSecondary
            return this
        }

        fun setOutline(@ColorInt outline: Int): Builder {
            this.outline = outline
            return this
        }

        fun setSuccess(@ColorInt success: Int): Builder {
            this.success = success
            return this
        }

        fun setError(@ColorInt error: Int): Builder {
            this.error = error
            return this
        }

        /**
         * Sets the button radius.
         */
        fun setButtonRadius(buttonRadius: Float): Builder {
            // The value is stored as given; nothing here limits its range.
            this.buttonRadius = buttonRadius
            return this
        }

        fun setLogo(@DrawableRes logo: Int): Builder {
            this.logo = logo
            return this
        }

        /**
         * This is the only setter that takes null, so it alone can clear a value set earlier; the
         * other setters can't reset a field back to unset.
         */
        fun setLogoProvider(logoProvider: DrawableProvider?): Builder {
            this.logoProvider = logoProvider
            return this
        }

        /**
         * The Font is stored by reference; Font exposes only read-only properties.
         */
        fun setFont(font: Font): Builder {
            this.font = font
            return this
        }

        fun setNotificationIcon(@DrawableRes notificationIcon: Int): Builder {
            this.notificationIcon = notificationIcon
            return this
        }
    }

    /**
     * Compares all eighteen properties. logoProvider and font use their own equals; Font compares
     * its three fields by value, while provider equality depends on the implementation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Branding) return false

        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (background != other.background) return false
        if (onBackground != other.onBackground) return false
        if (onBackgroundSecondary != other.onBackgroundSecondary) return false
        if (onBackgroundTertiary != other.onBackgroundTertiary) return false
        if (cameraOverlay != other.cameraOverlay) return false
        if (onCameraOverlay != other.onCameraOverlay) return false
        if (outline != other.outline) return false
        if (error != other.error) return false
        if (success != other.success) return false
        if (buttonRadius != other.buttonRadius) return false
        if (onPrimary != other.onPrimary) return false
        if (onSecondary != other.onSecondary) return false
        if (logo != other.logo) return false
        if (logoProvider != other.logoProvider) return false
        if (notificationIcon != other.notificationIcon) return false
        if (font != other.font) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier scheme over the same fields as equals, in the same order, with
     * an unset field contributing 0. Int overflow wraps silently. For example, with only primary =
     * 1 set, the result is 31^17 truncated to 32 bits.
     */
    override fun hashCode(): Int {
        var result = primary ?: 0
        result = 31 * result + (secondary ?: 0)
        result = 31 * result + (background ?: 0)
        result = 31 * result + (onBackground ?: 0)
        result = 31 * result + (onBackgroundSecondary ?: 0)
        result = 31 * result + (onBackgroundTertiary ?: 0)
        result = 31 * result + (cameraOverlay ?: 0)
        result = 31 * result + (onCameraOverlay ?: 0)
        result = 31 * result + (outline ?: 0)
        result = 31 * result + (error ?: 0)
        result = 31 * result + (success ?: 0)
        result = 31 * result + (buttonRadius?.hashCode() ?: 0)
        result = 31 * result + (onPrimary ?: 0)
        result = 31 * result + (onSecondary ?: 0)
        result = 31 * result + (logo ?: 0)
        result = 31 * result + (logoProvider?.hashCode() ?: 0)
        result = 31 * result + (notificationIcon ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        return result
    }

    /**
     * Color ints are printed in decimal, so an opaque color with alpha 0xFF has its sign bit set
     * and appears as a negative number.
     */
    override fun toString(): String {
        return "Branding(primary=$primary, secondary=$secondary, background=$background" +
            ", onBackground=$onBackground, onBackgroundSecondary=$onBackgroundSecondary" +
            ", onBackgroundTertiary=$onBackgroundTertiary, cameraOverlay=$cameraOverlay" +
            ", onCameraOverlay=$onCameraOverlay, outline=$outline, error=$error" +
            ", success=$success, buttonRadius=$buttonRadius, onPrimary=$onPrimary" +
            ", onSecondary=$onSecondary, logo=$logo, logoProvider=$logoProvider" +
            ", notificationIcon=$notificationIcon, font=$font)"
    }
}
