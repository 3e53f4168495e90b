/*
 * Records a user's consent to a privacy policy and consent text for one verification id, reducing
 * the network outcome to a yes-or-no result.
 */
package com.bravirex.sdk_components.featue_common.consent

import com.bravirex.sdk_components.common.api.UserConsentApi
import com.bravirex.sdk_components.common.models.api.request.privacy_policy.UserConsentRequestBody
import com.bravirex.sdk_components.common.models.api.request.privacy_policy.UserConsentRequestData
import io.ktor.client.request.setBody
import network.NetResult

internal class ConsentRepo(private val consentApi: UserConsentApi) {

    suspend fun userConsent(
        verificationId:String,
        consentPrivacyPolicyId: String,
        consentTextId: String
    ): Boolean {
        // The lambda builds the request, setting its body to the two consent ids wrapped under
        // data.
        val result = consentApi.userConsent(verificationId) {
            setBody(
                UserConsentRequestBody(
                    data = UserConsentRequestData(
                        consentPrivacyPolicyId = consentPrivacyPolicyId,
                        consentTextId = consentTextId
                    )
                )
            )
        }
        // Every result other than success gives false, so callers cannot tell which kind of
        // failure occurred.
        return result is NetResult.Success
    }
}
