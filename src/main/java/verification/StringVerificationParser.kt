/*
 * Maps verification input and JSON responses into ApiResult<String> values that carry only an
 * error, never data.
 */
package verification

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import app.verification.model.ErrorType
import org.json.JSONObject
import app.api.ApiResult
import app.webconfig.ResultMapper

internal class StringVerificationParser : ResultMapper<String>() {
    /**
     * Only whether input.inputData is null matters: null gives an OTHER error, anything else no error.
     */
    override fun mapInput(input: Input): ApiResult<String> {
        return ApiResult(
            error = when (input.inputData) {
                null -> VerificationError(ErrorType.OTHER)
                else -> null
            }
        )
    }

    override fun mapJson(obj: JSONObject): ApiResult<String> {
        // An "error" object turns its "code" string into an ErrorType through fromKey. When that
        // object is absent, the result has no error.
        val error = obj.optJSONObject("error")?.let { errorObject ->
            VerificationError(ErrorType.fromKey(errorObject.optString("code")))
        }
        return ApiResult(error = error)
    }
}
