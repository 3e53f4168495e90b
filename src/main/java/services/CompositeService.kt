package services

import app.api.ApiResult
import app.location.remote.ServiceConfig
import app.prefetch.PrefetchDataHolder
import app.webconfig.toErrorType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import data.result.Result

/**
 * Uploads the geolocation input of the current verification; a failed request comes back as the
 * error of the result, never thrown.
 */
internal class CompositeService(
    private val serviceConfig: ServiceConfig,
    private val prefetchDataHolder: PrefetchDataHolder,
) {
    /**
     * force marks an upload the user asked for without a fix (skip); the body already carries
     * only what is known, so it is sent the same way.
     */
    suspend fun upload(body: LocationIntelligenceRequestBody, force: Boolean): ApiResult<String> =
        when (val result = serviceConfig.uploadLocation(prefetchDataHolder.getVerificationId(), body)) {
            is Result.Success -> ApiResult(data = result.data)
            is Result.Failure -> ApiResult(error = VerificationError(result.requestErrorType.toErrorType()))
        }
}
