package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

/**
 * code is the ISO alpha-2 short code the server sends. documentSubtypes stays null when the
 * server sends none.
 */
data class Country(
    val code: String,
    val name: String,
    val iconPublicUrl: String? = null,
    val timezone: String? = null,
    val documentSubtypes: List<DocumentSubtype>? = null,
    val dialingCode: String? = null,
) : Parcelable {

    // A country is identified by its ISO code; the server sends no disabled flag, so none is.
    val id: String
        get() = code

    val isDisabled: Boolean
        get() = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // CREATOR reads the fields back in this order; a null list is written as a 0 flag.
        out.writeString(code)
        out.writeString(name)
        out.writeString(iconPublicUrl)
        out.writeString(timezone)
        if (documentSubtypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeList(documentSubtypes)
        }
        out.writeString(dialingCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: Parcel): Country = Country(
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                iconPublicUrl = parcel.readString(),
                timezone = parcel.readString(),
                documentSubtypes = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readArrayList(DocumentSubtype::class.java.classLoader) as List<DocumentSubtype>
                },
                dialingCode = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
