/*
 * Maps a verification result response into the clean VerificationResult. The same error feeds both
 * errorMessage, through its decoded detail text, and the full ErrorModel.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationResultResponse
import kotlinx.serialization.json.Json
import com.bravirex.sdk_components.common.models.clean.verification.VerificationData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationResult

/**
 * A missing code becomes 0, and data is wrapped only when present.
 */
fun VerificationResultResponse.toVerificationResult(json: Json) =
    VerificationResult(
        status = this.status,
        code = this.code ?: 0,
        errorMessage = this.error?.toErrorDetails(json)?.text,
        numericResult = this.numericResult,
        data = this.data?.let { VerificationData(it.value) },
        error = this.error?.toErrorModel(json)
    )
