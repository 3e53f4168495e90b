/*
 * Maps socket error responses into the clean InputError and ErrorModel types. Both go through
 * toErrorDetails, which decodes the optional structured detail into text and attemptsLeft.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.input.InputErrorDetail
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetail
import com.bravirex.sdk_components.common.models.clean.verification.ErrorModel
import com.bravirex.sdk_components.common.models.socket.response.join_room.ErrorDetailsResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.ErrorResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

fun ErrorResponse.toErrorDetails(
    jsonBuilder: Json
): ErrorDetailsResponse? {
    return this.detail?.let {
        // A detail that is present but not a JSON object makes the whole function return null
        // instead of attempting to decode it.
        if (it !is JsonObject) return null
        val jsonObj = jsonBuilder.parseToJsonElement(it.toString())
        jsonBuilder.decodeFromJsonElement<ErrorDetailsResponse>(jsonObj)
    }
}

fun ErrorResponse.toInputError(json: Json): InputError {
    val detail = this.toErrorDetails(json)?.let {
        InputErrorDetail(text = it.text, attemptsLeft = it.attemptsLeft)
    }
    // For "connectionData.restricted", the error is optional unless severity is "critical". For
    // "connectionData.vpnDetected", it uses the response's own optional flag, defaulting to false.
    // Every other code is always optional, and a null code becomes an empty string.
    return when (val code = this.code) {
        "connectionData.restricted" -> InputError(
            code = code,
            optional = this.severity != "critical",
            detail = detail
        )
        "connectionData.vpnDetected" -> InputError(
            code = code,
            optional = this.optional ?: false,
            detail = detail
        )
        else -> InputError(
            code = code ?: "",
            optional = true,
            detail = detail
        )
    }
}

/**
 * Unlike toInputError, optional here comes straight from the response, and a missing flag counts
 * as not optional.
 */
fun ErrorResponse.toErrorModel(json: Json) = ErrorModel(
    code = this.code ?: "",
    optional = this.optional ?: false,
    detail = this.toErrorDetails(json)?.let {
        ErrorDetail(text = it.text)
    }
)
