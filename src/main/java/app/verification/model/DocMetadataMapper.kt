package app.verification.model

import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.DocMetadataDto

/**
 * Мапит DocMetadata → DocMetadataDto.
 */
fun DocMetadata.toDto(): DocMetadataDto? =
    if (idNumber == null) null else DocMetadataDto(idNumber)
