/*
 * Turns each response consent into unagreed ConsentData; a null list yields null, and any null id,
 * scopes or text throws.
 */
package mapper.prefetch

import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse

internal fun CreateVerificationResponse.toConsentData() = consents?.map {
    ConsentData(
        id = it.id!!,
        scopes = it.scopes!!,
        isAgreed = false,
        text = it.text!!
    )
}
