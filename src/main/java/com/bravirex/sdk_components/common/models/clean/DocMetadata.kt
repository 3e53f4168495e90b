package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

/**
 * Extra data typed in for a document, e.g. the CPF number of a Brazilian ID.
 */
data class DocMetadata(
    val idNumber: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(idNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocMetadata> = object : Parcelable.Creator<DocMetadata> {
            override fun createFromParcel(parcel: Parcel): DocMetadata = DocMetadata(
                idNumber = parcel.readString(),
            )

            override fun newArray(size: Int): Array<DocMetadata?> = arrayOfNulls(size)
        }
    }
}
