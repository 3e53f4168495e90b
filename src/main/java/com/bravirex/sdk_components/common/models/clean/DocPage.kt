package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page of a document to capture; pageNumber counts from 1, the front side.
 */
@Parcelize
data class DocPage<T : Document>(
    val document: T,
    val pageNumber: Int
) : Parcelable {
    val isFrontSide: Boolean
        get() = pageNumber == 1

    // The last page of its document: the back side, or the front when there is no back.
    val isCompleted: Boolean
        get() = !document.hasBackSide || pageNumber > 1
}
