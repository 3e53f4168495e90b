/*
 * Reduces endpoint responses to a result that holds only an error or none, never a payload.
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
class StatusOnlyParser : ResultMapper<Any?>() {
    override fun mapInput(input: Input): ApiResult<Any?> {
        // A null status or any code other than 200 is reported as an OTHER error.
        val ok = input.status?.code == 200
        return ApiResult(error = if (ok) null else VerificationError(ErrorType.OTHER))
    }

    override fun mapJson(obj: JSONObject): ApiResult<Any?> {
        // Presence of an "error" object decides failure, and its "code" string is mapped to the
        // error type.
        val ok = obj.optJSONObject("error")?.let { errObj ->
            VerificationError(ErrorType.fromKey(errObj.optString("code")))
        }

        return ApiResult(error = ok)
    }
}
