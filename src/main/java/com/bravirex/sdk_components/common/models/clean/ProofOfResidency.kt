/*
 * Describes a single-sided proof-of-residency document by address type, country and region, and
 * parcels it. The address type goes first, as a presence flag and then its enum constant name. The
 * country flag and country follow, then the region, and CREATOR reads the same sequence.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

import app.verification.model.ProofOfAddressType

data class ProofOfResidency(
    val porType: ProofOfAddressType? = null,
    override var country: Country? = null,
    override var region: String? = null,
) : Document, Parcelable {
    override val id: String
        get() = "proof-of-residency"

    override val typeKey: String
        get() = "proofOfResidency"

    override val hasBackSide: Boolean
        get() = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        if (porType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Storing the constant's name rather than its ordinal keeps reads working if constants
            // are reordered. A renamed constant, however, makes valueOf on the reading side throw
            // IllegalArgumentException.
            out.writeString(porType.name)
        }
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
        val CREATOR: Parcelable.Creator<ProofOfResidency> = object : Parcelable.Creator<ProofOfResidency> {
            override fun createFromParcel(parcel: Parcel): ProofOfResidency = ProofOfResidency(
                porType = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The !! relies on the writer having put a non-null name after a flag of 1.
                    ProofOfAddressType.valueOf(parcel.readString()!!)
                },
                country = if (parcel.readInt() == 0) {
                    null
                } else {
                    Country.CREATOR.createFromParcel(parcel)
                },
                region = parcel.readString(),
            )

            override fun newArray(size: Int): Array<ProofOfResidency?> = arrayOfNulls(size)
        }
    }
}
