package verification.response

import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import java.net.HttpURLConnection
import org.json.JSONObject
import app.api.ApiResult

internal class VerificationResponseMapper : ResultMapper() {

    override fun mapJson(json: JSONObject): ApiResult<Unit> {
        // No "error" object means an error-free result.
        val errorJson = json.optJSONObject("error")
        val error =
                errorJson?.let {
                    // Missing details or attemptsLeft give zero attempts left; a missing optional
                    // gives false.
                    VerificationError(
                            type = ErrorType.fromKey(errorJson.optString("code")),
                            errorDetails =
                                    ErrorDetails.RestrictionErrorDetails(
                                            optional = errorJson.optBoolean("optional", false),
                                            attemptsLeft =
                                                    errorJson.optJSONObject("details")
                                                            ?.optInt("attemptsLeft", 0) ?: 0
                                    )
                    )
                }
        return ApiResult(error = error)
    }

    override fun mapInput(input: Input): ApiResult<Unit> {
        val error =
                if (input.statusCode?.code == HttpURLConnection.HTTP_OK) {
                    null
                } else {
                    // Every non-200 status maps to this one error type, with optional and
                    // attemptsLeft taken from input.error or defaulted to false and 0.
                    VerificationError(
                            type = ErrorType.CONNECTION_DATA_VPM_DETECTED,
                            errorDetails =
                                    ErrorDetails.RestrictionErrorDetails(
                                            optional = input.error?.optional ?: false,
                                            attemptsLeft = input.error?.detail?.attemptsLeft ?: 0
                                    )
                    )
                }
        return ApiResult(error = error)
    }
}
