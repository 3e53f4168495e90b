/*
 * Maps string input verification to an error-only ApiResult. Direct input fails with an OTHER
 * error only when it carries no input data. A JSON reply passes unless it holds an error object,
 * whose code string then chooses the error type through ErrorType.fromKey.
 */
package verification.input

import app.api.ApiResult
import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import org.json.JSONObject

class StringInputVerifier : ResultMapper<String>() {

    override fun mapInput(input: Input): ApiResult<String> {
        val error = if (input.inputData == null) {
            VerificationError(ErrorType.OTHER)
        } else {
            null
        }
        return ApiResult(error = error)
    }

    override fun mapJson(obj: JSONObject): ApiResult<String> {
        val errorJson = obj.optJSONObject("error")
        val error = if (errorJson == null) {
            null
        } else {
            val type = ErrorType.fromKey(errorJson.optString("code"))
            VerificationError(type)
        }
        return ApiResult(error = error)
    }
}
