/*
 * Describes a single-sided passport by country and optional region, and parcels it. It writes a
 * country presence flag, the country when present, then the region, and CREATOR reads them back in
 * that order.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

data class Passport(
    override var country: Country? = null,
    override var region: String? = null
) : Document, Parcelable {
    override val id: String
        get() = "passport"

    override val typeKey: String
        get() = "passport"

    override val hasBackSide: Boolean
        get() = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        if (country == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            country!!.writeToParcel(out, flags)
        }
        out.writeString(region)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Passport> = object : Parcelable.Creator<Passport> {
            // The leading int decides the branch. A 0 gives a null country, and the next read is
            // the region; any other value makes Country.CREATOR read the country's fields first.
            override fun createFromParcel(parcel: Parcel): Passport = Passport(
                country = if (parcel.readInt() == 0) {
                    null
                } else {
                    Country.CREATOR.createFromParcel(parcel)
                },
                region = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Passport?> = arrayOfNulls(size)
        }
    }
}
