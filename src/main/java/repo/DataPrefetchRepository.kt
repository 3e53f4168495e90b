/*
 * Runs the startup calls in a fixed order: auth token first, then verification. It stops at the
 * first failure and merges both results into one Success.
 */
package repo

import app.prefetch.remote.InitializationApi
import app.webconfig.toErrorType
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import data.result.RequestErrorType
import data.result.Result
import mapper.prefetch.toConsentData
import state.DataPrefetchState

/**
 * Signs the client in and creates the verification, through InitializationApi; a failed call
 * becomes the error that the prefetch screen shows.
 */
internal class DataPrefetchRepository(private val initializationApi: InitializationApi) {

    /**
     * Only clientId is required. flowId, metadata and config may be null and are passed on as they
     * are.
     */
    suspend fun fetchFlowData(
        clientId: String?,
        flowId: String?,
        metadata: MetadataProxy?,
        config: Config?,
    ): DataPrefetchState {
        // With no client id, no request is made and the result is the incorrect-ids error.
        if (clientId == null) {
            return DataPrefetchState.Error(RequestErrorType.IncorrectIds.toErrorType())
        }
        // The return inside the when ends the whole function, so the verification call below runs
        // only once a token exists.
        val token = when (val result = initializationApi.createAuthToken(clientId, flowId)) {
            is Result.Success -> result.data
            is Result.Failure -> return DataPrefetchState.Error(result.requestErrorType.toErrorType())
        }
        // Uses the access token from the call above. identityId is null whenever config is null.
        val verification = when (
            val result = initializationApi.createVerification(token.accessToken, flowId, config?.identityId, metadata)
        ) {
            is Result.Success -> result.data
            is Result.Failure -> return DataPrefetchState.Error(result.requestErrorType.toErrorType())
        }
        // id and verificationId both hold the verification's id. The token kept is the one from
        // the first call, and config is stored as passed.
        return DataPrefetchState.Success(
            text = verification.text,
            prefetchData = PrefetchedData(
                id = verification.id,
                token = token.accessToken,
                roomId = verification.roomId,
                verificationId = verification.id,
                identityId = verification.identityId,
                merchantToken = verification.merchantToken,
                config = config,
                consentData = verification.toConsentData(),
            )
        )
    }

    /**
     * Passed straight through; this result is not turned into a state.
     */
    suspend fun sendSignals(body: SignalsDataBody) = initializationApi.sendSignalsData(body)
}
