package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable

/**
 * A document the user can upload. documentJson and documentFields are null unless the document
 * carries extra data.
 */
interface Document : Parcelable {
    val id: String
    var country: Country?
    var region: String?
    val typeKey: String
    val hasBackSide: Boolean

    val documentJson: String?
        get() = null

    val documentFields: Map<String, String>?
        get() = null

    // True when the CPF entry screen is not needed for this document.
    fun skipsCpfEntry(): Boolean = false

    // The country the document was opened with (set when the flow allows only one), if any.
    fun defaultCountry(): Country? = country
}
