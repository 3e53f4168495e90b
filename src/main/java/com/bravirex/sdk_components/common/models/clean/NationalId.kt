/*
 * Describes a two-sided national ID that may carry a subtype title and document metadata, and
 * parcels it. The metadata feeds three outputs: documentJson encodes its DTO form with kotlinx
 * Json, skipsCpfEntry checks its idNumber, and it is parcelled behind a presence flag. The subtype
 * title becomes the documentFields map.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import app.verification.model.toDto

data class NationalId(
    override var country: Country? = null,
    override var region: String? = null,
    val documentSubtypeTitle: String? = null,
    val metadata: DocMetadata? = null,
) : Document, Parcelable {
    override val id: String
        get() = "national-id"

    // Metadata serialised as JSON via its DTO form
    override val documentJson: String?
        get() = metadata?.let { dto ->
            Json.encodeToString(dto.toDto())
        }

    override val typeKey: String
        get() = "nationalId"

    override val hasBackSide: Boolean
        get() = true

    // The CPF is asked once: a document that already carries it skips the entry screen.
    override fun skipsCpfEntry(): Boolean = metadata?.idNumber != null

    /**
     * Null when there is no subtype title; otherwise a single entry, e.g. title "X" gives
     * {documentSubtype=X}.
     */
    override val documentFields: Map<String, String>?
        get() = documentSubtypeTitle?.let { mapOf("documentSubtype" to it) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Fields are written in this order: country flag and country, region, subtype title,
        // metadata flag and metadata. createFromParcel reads them in exactly this order, so any
        // change to one side must be mirrored on the other.
        if (country == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            country!!.writeToParcel(out, flags)
        }
        out.writeString(region)
        out.writeString(documentSubtypeTitle)
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // metadata is a val, so Kotlin smart-casts it here without !!, unlike the var country
            // above.
            metadata.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NationalId> = object : Parcelable.Creator<NationalId> {
            override fun createFromParcel(parcel: Parcel): NationalId = NationalId(
                country = if (parcel.readInt() == 0) {
                    null
                } else {
                    Country.CREATOR.createFromParcel(parcel)
                },
                region = parcel.readString(),
                documentSubtypeTitle = parcel.readString(),
                metadata = if (parcel.readInt() == 0) {
                    null
                } else {
                    DocMetadata.CREATOR.createFromParcel(parcel)
                },
            )

            override fun newArray(size: Int): Array<NationalId?> = arrayOfNulls(size)
        }
    }
}
