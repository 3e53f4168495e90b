/*
 * Serializable document metadata; unlike DocMetadata, idNumber is required.
 */
package com.bravirex.sdk_components.common.models.clean

import kotlinx.serialization.Serializable

@Serializable
data class DocMetadataDto(
    val idNumber: String
)
