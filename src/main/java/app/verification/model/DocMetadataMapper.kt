package app.verification.model

import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.DocMetadataDto

/**
 * Мапит DocMetadata → DocMetadataDto.
 */
fun DocMetadata.toDto(): DocMetadataDto? =
    if (a() == null) null else DocMetadataDto(a())
