/*
 * Serializable payload holding optional privacy-policy and consent-text IDs, both null unless
 * given.
 */
package com.bravirex.sdk_components.common.models.api.request.privacy_policy

import kotlinx.serialization.Serializable

@Serializable
data class UserConsentRequestData(
    val consentPrivacyPolicyId: String? = null,
    val consentTextId: String? = null
)
