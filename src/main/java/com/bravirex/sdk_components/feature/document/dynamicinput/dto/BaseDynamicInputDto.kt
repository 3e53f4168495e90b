package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcelable

/**
 * One field read from a document that the user may check and correct before it is sent. value is
 * null while the field is empty; isRequired tells whether the field needs a value, and
 * isDynamicInputRequired whether the server asked for this review of it.
 */
abstract class BaseDynamicInputDto : Parcelable {
    abstract val id: String
    abstract val label: String
    abstract val value: String?
    abstract val isRequired: Boolean?
    abstract val isDynamicInputRequired: Boolean

    /**
     * A copy that the user's edits can replace without touching the original.
     */
    abstract fun clone(): BaseDynamicInputDto
}
