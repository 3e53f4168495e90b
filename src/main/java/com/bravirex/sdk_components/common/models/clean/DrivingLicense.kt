/*
 * Describes a two-sided driving-licence document by country and optional region, and moves it
 * through an Android Parcel. writeToParcel writes a presence flag, then the country when present,
 * then the region, and CREATOR reads the same fields back in the same order.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

data class DrivingLicense(
    override var country: Country? = null,
    override var region: String? = null,
) : Document, Parcelable {
    override val id: String
        get() = "driving-license"

    override val typeKey: String
        get() = "drivingLicense"

    override val hasBackSide: Boolean
        get() = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A 0/1 flag goes before the country so the reader knows whether country bytes follow.
        // Because country is a var, Kotlin cannot smart-cast it, which is why the !! below is
        // needed.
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
        val CREATOR: Parcelable.Creator<DrivingLicense> = object : Parcelable.Creator<DrivingLicense> {
            override fun createFromParcel(parcel: Parcel): DrivingLicense = DrivingLicense(
                country = if (parcel.readInt() == 0) {
                    null
                } else {
                    Country.CREATOR.createFromParcel(parcel)
                },
                region = parcel.readString(),
            )

            override fun newArray(size: Int): Array<DrivingLicense?> = arrayOfNulls(size)
        }
    }
}
