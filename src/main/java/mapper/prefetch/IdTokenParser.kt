/*
 * Extracts an ID token's payload: the token is split on dots, the second segment is URL-safe
 * Base64 decoded to UTF-8 JSON, then decoded into IdTokenResponse.
 */
package mapper.prefetch

import android.util.Base64
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.IdTokenResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

internal fun NewAuthorizationTokenResponse.parseIdToken(json: Json): IdTokenResponse =
    idToken.split(Regex("\\.")).let {
        // A token with no dot throws IndexOutOfBoundsException here.
        val encodedPayload = it[1]
        val payloadBytes = Base64.decode(encodedPayload, Base64.URL_SAFE)
        val decodedPayload = String(payloadBytes, Charsets.UTF_8)
        val jsonElement = json.parseToJsonElement(decodedPayload)
        json.decodeFromJsonElement(jsonElement)
    }
