package com.bravirex.sdk_components.feature_data.esign.data.remote.model

import kotlinx.serialization.Serializable

/**
 * JSON body of the e-signature input: the signature sits under "data".
 */
@Serializable
data class ESignUploadRequestBody(
    val data: ESignData,
)
