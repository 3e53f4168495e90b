package com.bravirex.sdk_components.feature_data.document.domain.model

import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import kotlinx.parcelize.Parcelize

/**
 * A captured page on its way to upload: the page, the index of its document step, the file the
 * page was taken from (picked file or camera shot) and the downscaled image that is shown and sent.
 */
@Parcelize
data class DocPageStep<T : Document>(
    val docPage: DocPage<T>,
    val stepIndex: Int,
    val filePath: String,
    val imagePath: String
) : Parcelable
