/*
 * Holds an optional font family resource, style and weight, built through Builder and passed
 * between components as a Parcelable. writeToParcel writes each field as a presence flag, 0 or 1,
 * followed by the value when the flag is 1. Creator reads back the same sequence in the same
 * family, style, weight order, so the two must always change together. Value equality and hashing
 * cover exactly these three fields.
 */
package com.garsavex

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.FontRes
import java.util.Objects

class Font private constructor(
    val family: Int?,
    val style: Int?,
    val weight: Int?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * For example, family = 7, style unset and weight = 400 write the ints 1, 7, 0, 1, 400.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (family == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(family)
        }
        if (style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(style)
        }
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(weight)
        }
    }

    class Creator : Parcelable.Creator<Font> {
        /**
         * Kotlin evaluates the arguments left to right, so each flag-and-value pair is consumed in
         * the same order writeToParcel produced it.
         */
        override fun createFromParcel(parcel: Parcel): Font {
            return Font(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<Font?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val font = other as Font
        return family == font.family &&
            style == font.style &&
            weight == font.weight
    }

    /**
     * Objects.hash covers the same three fields as equals, and a null field hashes as 0.
     */
    override fun hashCode(): Int = Objects.hash(family, style, weight)

    class Builder {
        @FontRes
        private var family: Int? = null
        private var style: Int? = null
        private var weight: Int? = null

        // build works with nothing set and then yields a Font whose three fields are all null.
        fun build(): Font = Font(family, style, weight)

        // All three setters accept null, so a field set earlier can be cleared before build.
        fun setFamily(@FontRes family: Int?): Builder {
            this.family = family
            return this
        }

        fun setStyle(style: Int?): Builder {
            this.style = style
            return this
        }

        fun setWeight(weight: Int?): Builder {
            this.weight = weight
            return this
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = Creator()
    }
}
