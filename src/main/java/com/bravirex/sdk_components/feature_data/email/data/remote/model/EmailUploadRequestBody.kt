/*
 * JSON body of the e-mail input: the e-mail data sits under "data", beside the input's type.
 */
package com.bravirex.sdk_components.feature_data.email.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Though private, both properties are still written to the JSON.
 */
@Serializable
class EmailUploadRequestBody(
    private val data: EmailUploadData? = null,
    private val inputType: String? = null
)
