package com.bravirex.sdk_components.feature_data.email.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The e-mail input's data; confirmationCode is set only when a code is verified, so a submission
 * leaves it null.
 */
@Serializable
class EmailUploadData(
    private val email: String? = null,
    private val language: String? = null,
    private val confirmationCode: String? = null
)
