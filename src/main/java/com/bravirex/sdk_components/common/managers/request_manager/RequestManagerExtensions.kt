/*
 * Recovers a CreateVerificationErrorResponse from an error message that carries the response body
 * after a "Text:" marker. It returns null when the receiver is null, the marker is absent or
 * decoding fails.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import com.bravirex.sdk_components.common.models.socket.response.join_room.CreateVerificationErrorResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

private val jsonResponseMapper = Json {
  ignoreUnknownKeys = true
  isLenient = true
}

internal fun String?.parseVerificationErrorResponse(): CreateVerificationErrorResponse? =
  try {
    val body = this!!.split("Text:")[1]

    if (body.length > 2) {
      // Keeps the outermost braces, so a body like `"{"code":1}"` yields `{"code":1}`; a missing
      // brace throws here and the catch returns null.
      val json = body.substring(body.indexOf("{"), body.lastIndexOf("}") + 1)
      jsonResponseMapper.decodeFromString<CreateVerificationErrorResponse>(
        json
      )
    } else {
      null
    }
  } catch (e: Exception) {
    null
  }
