package com.bravirex.sdk_components.feature_data.document.domain.model

import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import kotlinx.parcelize.Parcelize

/**
 * A picked PDF whose pages the user chooses from: the page to capture, the index of its document
 * step, the PDF file and the image of each of its pages, in page order. The page chosen becomes
 * a [DocPageStep].
 */
@Parcelize
data class PdfPreviewPageStep<T : Document>(
    val docPage: DocPage<T>,
    val stepIndex: Int,
    val filePath: String,
    val pages: List<String>,
) : Parcelable
