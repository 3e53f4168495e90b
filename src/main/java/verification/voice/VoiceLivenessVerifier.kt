/*
 * Maps voice liveness verification to an error-only ApiResult. Direct input passes only with
 * status code 200 and otherwise yields an OTHER error. A JSON reply passes when it lacks an error
 * object; otherwise the error's code chooses the type, and a details object, if present,
 * contributes its text as voice liveness error details.
 */
package verification.voice

import app.api.ApiResult
import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import org.json.JSONObject

class VoiceLivenessVerifier : ResultMapper<Any>() {

    override fun mapInput(input: Input): ApiResult<Any> {
        val error = if (input.status?.code == 200) {
            null
        } else {
            VerificationError(ErrorType.OTHER)
        }
        return ApiResult(error = error)
    }

    override fun mapJson(obj: JSONObject): ApiResult<Any> {
        val errorJson = obj.optJSONObject("error")
        val error = if (errorJson == null) {
            null
        } else {
            val type = ErrorType.fromKey(errorJson.optString("code"))
            // Without a details object, the error is built with null details.
            val details = errorJson.optJSONObject("details")?.let { details ->
                details.optString("text")?.let {
                    ErrorDetails.VoiceLivenessErrorDetails(it)
                }
            }
            VerificationError(type, details)
        }
        return ApiResult(error = error)
    }
}
