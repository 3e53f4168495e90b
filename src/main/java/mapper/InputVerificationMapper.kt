/*
 * Turns an input or a JSON response into an ApiResult that holds only a VerificationError or none:
 * missing input data gives an OTHER error, and a JSON "error" object gives an error built from its
 * "code" string.
 */
package mapper

import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import org.json.JSONObject
import app.api.ApiResult

class InputVerificationMapper : ResultMapper<String>() {
    override fun mapInput(input: Input): ApiResult<String> {
        val result = if (input.inputData == null) {
            VerificationError(ErrorType.OTHER)
        } else null
        return ApiResult(error = result)
    }

    override fun mapJson(obj: JSONObject): ApiResult<String> {
        val error = obj.optJSONObject("error")?.let {
            // A missing "code" field gives optString's empty-string default, which is passed to
            // ErrorType.fromKey unchanged.
            VerificationError(ErrorType.fromKey(it.optString("code")))
        }
        return ApiResult(error = error)
    }
}
