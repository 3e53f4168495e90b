/*
 * Maps responses of string-valued endpoints to results that report only an error or its absence,
 * never the string itself.
 */
package parsers

import app.api.ApiResult
import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import org.json.JSONObject

/**
 * parser for endpoints with raw string response values
 */
class StringResponseParser : ResultMapper<String>() {
    /**
     * Null input data becomes an OTHER error, and any present data gives a result without an
     * error.
     */
    override fun mapInput(input: Input): ApiResult<String> {
        return ApiResult(
            error = if (input.inputData == null) {
                VerificationError(ErrorType.OTHER)
            } else {
                null
            }
        )
    }

    /**
     * Only the code in the "error" object is read from the JSON, and all other fields are ignored.
     */
    override fun mapJson(obj: JSONObject): ApiResult<String> {
        val error = obj.optJSONObject("error")?.let { errObj ->
            VerificationError(ErrorType.fromKey(errObj.optString("code")))
        }
        return ApiResult(error = error)
    }
}
