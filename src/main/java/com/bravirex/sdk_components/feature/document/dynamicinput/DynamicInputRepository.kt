package com.bravirex.sdk_components.feature.document.dynamicinput

import app.api.ApiResult
import app.webconfig.toErrorType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import data.result.Result

/**
 * Sends the checked fields of a document; a failed request comes back as the error of the result,
 * never thrown.
 */
class DynamicInputRepository(private val dynamicInputApi: DynamicInputApi) {

    suspend fun sendDynamicInputData(
        id: String,
        request: DynamicInputUpdateRequest,
        attempt: Int,
    ): ApiResult<Unit> =
        when (val result = dynamicInputApi.updateFields(id, request, attempt)) {
            is Result.Success -> ApiResult(data = result.data)
            is Result.Failure -> ApiResult(error = VerificationError(result.requestErrorType.toErrorType()))
        }
}
