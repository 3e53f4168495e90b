/*
 * Serializable request body that pairs a PhoneUploadData payload with an input type string.
 */
package com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
class PhoneUploadRequestBody(
    private val data: PhoneUploadData? = null,
    private val inputType: String? = null
)
