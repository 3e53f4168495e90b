/*
 * Serializable consent body whose inputType defaults to "user-consent" and whose optional payload
 * is serialized under the key "data".
 */
package com.bravirex.sdk_components.common.models.api.request.privacy_policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserConsentRequestBody(
    val inputType: String = "user-consent",
    @SerialName("data") val userConsentRequestData: UserConsentRequestData? = null
)
