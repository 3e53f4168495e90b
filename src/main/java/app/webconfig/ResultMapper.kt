/*
 * Abstract base for mappers that produce an ApiResult<T> either from an Input model or from a raw
 * JSONObject.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.input.Input
import app.api.ApiResult
import org.json.JSONObject

abstract class ResultMapper<T> {
    abstract fun mapInput(input: Input): ApiResult<T>
    abstract fun mapJson(json: JSONObject): ApiResult<T>
}
