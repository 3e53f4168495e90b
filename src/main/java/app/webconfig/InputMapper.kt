/*
 * Maps socket input responses into clean Input models, translating the numeric status and the
 * nested input data. Error responses are delegated to toInputError.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputData
import com.bravirex.sdk_components.common.models.clean.input.InputDataPages
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputResponse
import kotlinx.serialization.json.Json
import status.StatusCode

fun InputResponse.toInput(json: Json): Input = Input(
    id = this.id,
    status = when (this.status) {
        // Only 200 and 100 are recognised, so any other status, such as 404, maps to ERROR.
        200 -> StatusCode.SUCCESS
        100 -> StatusCode.IN_PROGRESS
        else -> StatusCode.ERROR
    },
    inputGroupIndex = this.group,
    inputData = this.inputData?.let {
        // The front flag defaults to false when the pages object is missing, and inputError stays
        // null when there is no errorResponse.
        InputData(
            inputDataPages = InputDataPages(
                front = it.inputDataPages?.front ?: false
            ),
            countryCode = it.countryCode
        )
    },
    inputError = this.errorResponse?.toInputError(json)
)

fun List<InputResponse>.toInputs(json: Json) = this.map {
    it.toInput(json)
}
