/*
 * Converts verification responses, either a JSON body or an Input with an HTTP status, into
 * ApiResult<Unit> whose only content is an optional VerificationError. Both paths build
 * RestrictionErrorDetails, so callers read optional and attemptsLeft the same way whichever source
 * produced the result.
 */
package verification.response

import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import java.net.HttpURLConnection
import org.json.JSONObject
import app.api.ApiResult

internal class VerificationResponseMapper : ResultMapper<Unit>() {

    override fun mapJson(json: JSONObject): ApiResult<Unit> {
        // A missing or non-object "error" value yields null, so the returned result carries no
        // error.
        val errorJson = json.optJSONObject("error")
        val error =
                errorJson?.let {
                    // attemptsLeft is 0 when "details" is absent or lacks it, and optional
                    // defaults to false, so an error with only a code gives optional false and
                    // attemptsLeft 0.
                    VerificationError(
                            type = ErrorType.fromKey(errorJson.optString("code")),
                            details =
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
                if (input.status?.code == HttpURLConnection.HTTP_OK) {
                    null
                } else {
                    // Every non-200 status maps to this one error type, with optional and
                    // attemptsLeft taken from input.inputError or defaulted to false and 0.
                    VerificationError(
                            type = ErrorType.CONNECTION_DATA_VPM_DETECTED,
                            details =
                                    ErrorDetails.RestrictionErrorDetails(
                                            optional = input.inputError?.optional ?: false,
                                            attemptsLeft = input.inputError?.detail?.attemptsLeft ?: 0
                                    )
                    )
                }
        return ApiResult(error = error)
    }
}
