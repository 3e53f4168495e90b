/*
 * Maps verification results to an error-only ApiResult. A direct input passes only when its status
 * code is 200, and otherwise it becomes an OTHER error. A JSON reply passes when it has no error
 * object, and otherwise that object's code key selects the error type.
 */
package verification.input

import app.api.ApiResult
import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import org.json.JSONObject

class HttpStatusVerifier : ResultMapper<Any>() {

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
            VerificationError(type)
        }
        return ApiResult(error = error)
    }
}
