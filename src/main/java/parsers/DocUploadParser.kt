/*
 * Maps document upload responses to results that hold the decoded processing data and any error.
 * JSON responses are read from a "data" object and an "error" object, while input responses only
 * report an error when their data is null.
 */
package parsers

import app.api.ApiResult
import app.verification.model.ErrorType
import app.webconfig.ResultMapper
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

/**
 * parser for document upload response, which carries its payload under "data"
 * and an optional "error" object.
 */
class DocUploadParser : ResultMapper<InputProcessedData>() {
    /**
     * No payload is attached here; non-null input data gives a result with no error.
     */
    override fun mapInput(input: Input): ApiResult<InputProcessedData> {
        return ApiResult(
            error = if (input.inputData == null) {
                VerificationError(ErrorType.OTHER)
            } else {
                null
            }
        )
    }

    override fun mapJson(obj: JSONObject): ApiResult<InputProcessedData> {
        val data = obj.optJSONObject("data")

        // Without "data", the result carries at most an error built from the code in the "error"
        // object.
        return if (data == null) {
            val error = obj.optJSONObject("error")?.let { errObj ->
                VerificationError(ErrorType.fromKey(errObj.optString("code")))
            }
            ApiResult(error = error)
        } else {
            // The data object is turned back into text and decoded with kotlinx.serialization,
            // which throws if its shape does not match InputProcessedData.
            val dto = Json.decodeFromJsonElement<InputProcessedData>(
                Json.parseToJsonElement(data.toString())
            )
            // An error can come back together with decoded data.
            val error = obj.optJSONObject("error")?.let {
                VerificationError(ErrorType.fromKey(it.optString("code")))
            }
            ApiResult(dto, error)
        }
    }
}
