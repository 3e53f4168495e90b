/*
 * Turns status-only responses into results that carry no payload and only show whether an error
 * occurred.
 */
package parsers

import app.api.ApiResult
import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import org.json.JSONObject

/**
 * Parser for endpoints where the only expected output is success/error.
 */
class StatusCodeParser : ResultMapper<Any?>() {
    override fun mapInput(input: Input): ApiResult<Any?> {
        // Any status other than 200, including a missing status, becomes an OTHER error.
        val ok = input.status?.code == 200
        return ApiResult(error = if (ok) null else VerificationError(ErrorType.OTHER))
    }

    override fun mapJson(obj: JSONObject): ApiResult<Any?> {
        // The result has no error exactly when the JSON has no "error" object, and the type comes
        // from its "code" string.
        val ok = obj.optJSONObject("error")?.let { errObj ->
            VerificationError(ErrorType.fromKey(errObj.optString("code")))
        }

        return ApiResult(error = ok)
    }
}
