package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A document type configured for the flow. hintImages holds the front example URL first, then
 * the back one when there is one.
 */
@Parcelize
data class CustomDoc(
    override val id: String,
    val name: String,
    val description: String,
    val skippable: Boolean,
    val hintImages: List<String>,
    val pages: Int,
    val isSingleFile: Boolean,
    override var country: Country? = null,
    override var region: String? = null,
) : Document, Parcelable {
    override val typeKey: String
        get() = id

    override val hasBackSide: Boolean
        get() = pages > 1

    // The title shown for a custom document is its server name; it has no string resource.
    val title: String
        get() = name

    val titleRes: Int?
        get() = null
}
